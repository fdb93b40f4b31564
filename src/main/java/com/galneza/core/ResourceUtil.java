package com.galneza.core;

import com.galneza.config.AppConfig;

public class ResourceUtil extends AppConfig {
}
