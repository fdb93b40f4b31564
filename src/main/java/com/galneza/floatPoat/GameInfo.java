package com.galneza.floatPoat;

public class GameInfo extends Game {
}
