package com.galneza.gift.news;

public class GiftInfo extends GiftListInfo {
}
