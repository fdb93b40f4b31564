package com.galneza.gift.news;

public class NewsInfo extends GiftNewsInfo {
}
