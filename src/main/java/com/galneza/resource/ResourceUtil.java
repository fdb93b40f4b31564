package com.galneza.resource;

import com.galneza.config.AppConfig;

public class ResourceUtil extends AppConfig {
}
