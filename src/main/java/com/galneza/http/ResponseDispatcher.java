package com.galneza.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;

public class ResponseDispatcher {
    public static Object parseResponse(String url, HttpResponse httpResponse) {
        String response = readResponse(ResponseStreams.getResponseStream(httpResponse));
        Object result = null;
        try {
            if (url.equals("http://api.sdk.example/V7/Basic/Init")) {
                result = ResponseParser.parseInitMessage(response);
            } else if (url.equals("http://api.sdk.example/V7/Accounts/LogOn")) {
                result = ResponseParser.parseLoginInfo(response);
            } else if (url.equals("http://api.sdk.example/V7/Accounts/Register")) {
                result = ResponseParser.parseStringData(response);
            } else if (url.equals("http://api.sdk.example/V7/Accounts/FindPassword")) {
                result = ResponseParser.parseStringData(response);
            } else if (url.equals("http://api.sdk.example/Common/Pay/GetConfig")) {
                result = ResponseParser.parsePayChannels(response);
            } else if (url.equals("http://api.sdk.example/Common/Pay/AlipayQuick")) {
                result = ResponseParser.parseAliPayOrder(response);
            } else if (url.equals("http://api.sdk.example/Common/Pay/AlipayQuickWap")) {
                result = ResponseParser.parseAliPayUrl(response);
            } else if (url.equals("http://api.sdk.example/Common/Pay/YeepayOnekeyPay")) {
                result = ResponseParser.parsePayUrlResult(response);
            } else if (url.equals("http://api.sdk.example/Common/Pay/GetYeepayBindList")) {
                result = ResponseParser.parseBankCards(response);
            } else if (url.equals("http://api.sdk.example/Common/Pay/YeePay")) {
                result = ResponseParser.parseStringData(response);
            } else if (url.equals("http://api.sdk.example/Common/Pay/VnetonePay")) {
                result = ResponseParser.parseAliPayCallback(response);
            } else if (url.equals("http://api.sdk.example/Common/Pay/Mo9Pay")) {
                result = ResponseParser.parsePayOrderUrl(response);
            } else if (url.equals("http://api.sdk.example/Common/Pay/Pay19")) {
                result = ResponseParser.parseStringData(response);
            } else if (url.equals("http://api.sdk.example/Common/Pay/giveapp")) {
                result = ResponseParser.parseAliPayBillnoAlt(response);
            } else if (url.equals("http://api.sdk.example/Common/Pay/Platform")) {
                result = ResponseParser.parseAliPayBillno(response);
            } else if (url.equals("http://api.sdk.example/Common/Pay/GiveAppMoney")) {
                result = ResponseParser.parseMoneyRemark(response);
            } else if (url.equals("http://api.sdk.example/V7/Accounts/ChangePassword")) {
                result = ResponseParser.parseStringData(response);
            } else if (url.equals("http://api.sdk.example/Common/Pay/OrderList")) {
                result = ResponseParser.parseOrderPage(response);
            } else if (url.equals("http://api.sdk.example/V7/Accounts/GetCodeBoundPhone")) {
                result = ResponseParser.parseStringData(response);
            } else if (url.equals("http://api.sdk.example/V7/Accounts/BoundPhone")) {
                result = ResponseParser.parseStringData(response);
            } else if (url.equals("http://api.sdk.example/Common/Pay/YeepayOneKeyBindPay")) {
                result = ResponseParser.parseStringData(response);
            } else if (url.equals("http://api.sdk.example/V7/Games/ServiceInfo")) {
                result = ResponseParser.parseServiceInfo(response);
            } else if (url.equals("http://api.sdk.example/V7/Games/ServiceNews")) {
                // this response is not parsed; the result stays null
            } else if (url.equals("http://api.sdk.example/Common/Pay/PlatformDesc")) {
                result = ResponseParser.parseContent(response);
            } else if (url.equals("http://api.sdk.example/V7/Accounts/SetSecurityQuestion")) {
                result = ResponseParser.parseStringData(response);
            } else if (url.equals("http://api.sdk.example/V7/Accounts/CheckAnswer")) {
                result = ResponseParser.parseStringData(response);
            } else if (url.equals("http://api.sdk.example/V7/Accounts/ModifyAccount")) {
                result = ResponseParser.parseStringData(response);
            } else if (url.equals("http://api.sdk.example/V7/Accounts/GetCode")) {
                result = ResponseParser.parseStringData(response);
            } else if (url.equals("http://api.sdk.example/V7/Accounts/CheckBoundPhone")) {
                result = ResponseParser.parseStringData(response);
            } else if (url.equals("http://api.sdk.example/V7/Accounts/AnswerChangePassword")) {
                result = ResponseParser.parseStringData(response);
            } else if (url.equals("http://api.sdk.example/V7/Accounts/FindSecurityQuestion")) {
                result = ResponseParser.parseStringList(response);
            } else if (url.equals("http://api.sdk.example/V7/Games/UpdateApp")) {
                result = ResponseParser.parseVersionUpdate(response);
            } else if (url.equals("http://api.sdk.example/V7/Games/RecommendGameList")) {
                result = ResponseParser.parseGameList(response);
            } else if (url.equals("http://api.sdk.example/V7/Games/NewsList")) {
                result = ResponseParser.parseNewsList(response);
            } else if (url.equals("http://api.sdk.example/V7/News/Index")) {
                result = ResponseParser.parseNewsDetail(response);
            } else if (url.equals("http://api.sdk.example/V7/Games/GiftList")) {
                result = ResponseParser.parseGiftList(response);
            } else if (url.equals("http://api.sdk.example/V7/Games/GetGift")) {
                result = ResponseParser.parseGiftDetail(response);
            } else if (url.equals("http://api.sdk.example/V7/Games/GetedGift")) {
                result = ResponseParser.parseCardList(response);
            } else if (url.equals("http://api.sdk.example/V7/Games/ShareApp")) {
                result = ResponseParser.parseShareContent(response);
            } else if (url.equals("http://api.sdk.example/V7/Accounts/PayDetail")) {
                result = ResponseParser.parseUserInfo(response);
            } else if (url.equals("http://api.sdk.example/V7/Accounts/VipReg")) {
                result = ResponseParser.parseBaseResult(response);
            } else if (url.equals("http://api.sdk.example/Common/Pay/WeChatPay")) {
                result = ResponseParser.parseEncryptedInfo(response);
            } else if (url.equals("http://api.sdk.example/Common/Pay/GetAlipayKey")) {
                result = ResponseParser.parseEncryptedInfoAlt(response);
            } else if (url.equals("http://api.sdk.example/V7/Games/UpdateVerPack")) {
                result = ResponseParser.parseUpdateInfo(response);
            } else if (url.equals("http://api.sdk.example/V7/Games/CollectUserExt")) {
                result = ResponseParser.parseBaseResult(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 从流中读取HTTP响应
     *
     * @param inputStream 流
     * @return String 响应正文类型的字符串
     */
    private static String readResponse(InputStream inputStream) {
        try {
            StringBuilder response = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String line = reader.readLine();
            while (line != null) {
                response.append(line);
                line = reader.readLine();
            }
            //去掉字符串起始位置的bom字符
            String responseStr = response.toString();
            if (responseStr.startsWith("\ufeff")) {
                responseStr = responseStr.substring(1);
            }
            return responseStr;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

}
