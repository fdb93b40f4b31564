package com.galneza.update;

public class UpdateApp extends UpdateApp2 {
}
