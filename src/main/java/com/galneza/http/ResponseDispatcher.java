/*
 * Turns an HTTP response into a parsed result object, choosing the parser from the request URL.
 * parseResponse first reads the whole body as text through ResponseStreams and readResponse, then
 * dispatches on the URL. URLs under the web API host have the host cut off, and the remaining path
 * is matched in parseWebApiResponse against JSONParse methods. Every other URL must equal one of a
 * fixed set of full URLs and goes to a ResponseParser method. The class holds no mutable state, so
 * calls need no particular order. Unknown URLs and parser exceptions both yield null.
 */
package com.galneza.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;

public class ResponseDispatcher {
    // DordaVexSDK 的请求由 JSONParse 解析
    private static final String WEB_API_HOST = "https://api.sdk.gameplatform.example";

    /**
     * Returns null when no branch matches, when the matched branch leaves the result unset, or
     * when the chosen parser throws. Otherwise it returns whatever that parser built, so callers
     * must cast the Object to the type the matching parser produces.
     */
    public static Object parseResponse(String url, HttpResponse httpResponse) {
        // The body is read in full before any URL check, so the stream is consumed even for URLs
        // that end up with no parser.
        String response = readResponse(ResponseStreams.getResponseStream(httpResponse));
        Object result = null;
        try {
            // Example: the host followed by "/V7/Accounts/LogOn" becomes the path
            // "/V7/Accounts/LogOn" and goes to JSONParse.parseLogon, while the same path on the
            // other host reaches the equals chain below and ResponseParser.parseLoginInfo.
            if (url.startsWith(WEB_API_HOST)) {
                result = parseWebApiResponse(url.substring(WEB_API_HOST.length()), response);
            } else if (url.equals("http://api.gamesdk.example/V7/Basic/Init")) {
                result = ResponseParser.parseInitMessage(response);
            } else if (url.equals("https://api.gamesdk.example/V7/Accounts/LogOn")) {
                result = ResponseParser.parseLoginInfo(response);
            } else if (url.equals("https://api.gamesdk.example/V7/Accounts/Register")) {
                // Many account and payment endpoints share parseStringData, so the returned object
                // alone does not show which endpoint produced it.
                result = ResponseParser.parseStringData(response);
            } else if (url.equals("http://api.gamesdk.example/V7/Accounts/FindPassword")) {
                result = ResponseParser.parseStringData(response);
            } else if (url.equals("http://api.gamesdk.example/Common/Pay/GetConfig")) {
                result = ResponseParser.parsePayChannels(response);
            } else if (url.equals("http://api.gamesdk.example/Common/Pay/AlipayQuick")) {
                result = ResponseParser.parseAliPayOrder(response);
            } else if (url.equals("http://api.gamesdk.example/Common/Pay/AlipayQuickWap")) {
                result = ResponseParser.parseAliPayUrl(response);
            } else if (url.equals("http://api.gamesdk.example/Common/Pay/YeepayOnekeyPay")) {
                result = ResponseParser.parsePayUrlResult(response);
            } else if (url.equals("http://api.gamesdk.example/Common/Pay/GetYeepayBindList")) {
                result = ResponseParser.parseBankCards(response);
            } else if (url.equals("http://api.gamesdk.example/Common/Pay/YeePay")) {
                result = ResponseParser.parseStringData(response);
            } else if (url.equals("http://api.gamesdk.example/Common/Pay/VnetonePay")) {
                result = ResponseParser.parseAliPayCallback(response);
            } else if (url.equals("http://api.gamesdk.example/Common/Pay/Mo9Pay")) {
                result = ResponseParser.parsePayOrderUrl(response);
            } else if (url.equals("http://api.gamesdk.example/Common/Pay/Pay19")) {
                result = ResponseParser.parseStringData(response);
            } else if (url.equals("http://api.gamesdk.example/Common/Pay/giveApp")) {
                result = ResponseParser.parseGiveAppBillno(response);
            } else if (url.equals("http://api.gamesdk.example/Common/Pay/Platform")) {
                result = ResponseParser.parseAliPayBillno(response);
            } else if (url.equals("http://api.gamesdk.example/Common/Pay/GiveAppMoney")) {
                result = ResponseParser.parseMoneyRemark(response);
            } else if (url.equals("http://api.gamesdk.example/V7/Accounts/ChangePassword")) {
                result = ResponseParser.parseStringData(response);
            } else if (url.equals("http://api.gamesdk.example/Common/Pay/OrderList")) {
                result = ResponseParser.parseOrderPage(response);
            } else if (url.equals("http://api.gamesdk.example/V7/Accounts/GetCodeBoundPhone")) {
                result = ResponseParser.parseStringData(response);
            } else if (url.equals("http://api.gamesdk.example/V7/Accounts/BoundPhone")) {
                result = ResponseParser.parseStringData(response);
            } else if (url.equals("http://api.gamesdk.example/Common/Pay/YeepayOneKeyBindPay")) {
                result = ResponseParser.parseStringData(response);
            } else if (url.equals("http://api.gamesdk.example/V7/Games/ServiceInfo")) {
                result = ResponseParser.parseServiceInfo(response);
            } else if (url.equals("http://api.gamesdk.example/V7/Games/ServiceNews")) {
                // this response is not parsed; the result stays null
            } else if (url.equals("http://api.gamesdk.example/Common/Pay/PlatformDesc")) {
                result = ResponseParser.parseContent(response);
            } else if (url.equals("http://api.gamesdk.example/V7/Accounts/SetSecurityQuestion")) {
                result = ResponseParser.parseStringData(response);
            } else if (url.equals("http://api.gamesdk.example/V7/Accounts/CheckAnswer")) {
                result = ResponseParser.parseStringData(response);
            } else if (url.equals("http://api.gamesdk.example/V7/Accounts/ModifyAccount")) {
                result = ResponseParser.parseStringData(response);
            } else if (url.equals("http://api.gamesdk.example/V7/Accounts/GetCode")) {
                result = ResponseParser.parseStringData(response);
            } else if (url.equals("http://api.gamesdk.example/V7/Accounts/CheckBoundPhone")) {
                result = ResponseParser.parseStringData(response);
            } else if (url.equals("http://api.gamesdk.example/V7/Accounts/AnswerChangePassword")) {
                result = ResponseParser.parseStringData(response);
            } else if (url.equals("http://api.gamesdk.example/V7/Accounts/FindSecurityQuestion")) {
                // This is the only endpoint in this chain whose body is parsed into a list of
                // strings.
                result = ResponseParser.parseStringList(response);
            } else if (url.equals("http://api.gamesdk.example/V7/Games/UpdateApp")) {
                result = ResponseParser.parseVersionUpdate(response);
            } else if (url.equals("http://api.gamesdk.example/V7/Games/RecommendGameList")) {
                result = ResponseParser.parseGameList(response);
            } else if (url.equals("http://api.gamesdk.example/V7/Games/NewsList")) {
                result = ResponseParser.parseNewsList(response);
            } else if (url.equals("http://api.gamesdk.example/V7/News/Index")) {
                result = ResponseParser.parseNewsDetail(response);
            } else if (url.equals("http://api.gamesdk.example/V7/Games/GiftList")) {
                result = ResponseParser.parseGiftList(response);
            } else if (url.equals("http://api.gamesdk.example/V7/Games/GetGift")) {
                result = ResponseParser.parseGiftDetail(response);
            } else if (url.equals("http://api.gamesdk.example/V7/Games/GetedGift")) {
                result = ResponseParser.parseCardList(response);
            } else if (url.equals("http://api.gamesdk.example/V7/Games/ShareApp")) {
                result = ResponseParser.parseShareContent(response);
            } else if (url.equals("http://api.gamesdk.example/V7/Accounts/PayDetail")) {
                result = ResponseParser.parseUserInfo(response);
            } else if (url.equals("http://api.gamesdk.example/V7/Accounts/VipReg")) {
                // VipReg and CollectUserExt share parseBaseResult on this host, but on the web API
                // host CollectUserExt and UpdateVerPack have no branch and give null.
                result = ResponseParser.parseBaseResult(response);
            } else if (url.equals("http://api.gamesdk.example/Common/Pay/WeChatPay")) {
                result = ResponseParser.parseEncryptedInfo(response);
            } else if (url.equals("http://api.gamesdk.example/Common/Pay/GetAlipayKey")) {
                result = ResponseParser.parseAlipayKey(response);
            } else if (url.equals("http://api.gamesdk.example/V7/Games/UpdateVerPack")) {
                result = ResponseParser.parseUpdateInfo(response);
            } else if (url.equals("http://api.gamesdk.example/V7/Games/CollectUserExt")) {
                result = ResponseParser.parseBaseResult(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Looks the host-stripped path up with exact, case-sensitive equality and returns the
     * JSONParse result directly. Exceptions are not handled here; they reach parseResponse, which
     * prints them and returns null.
     */
    private static Object parseWebApiResponse(String api, String response) throws Exception {
        if (api.equals("/V7/Basic/Init")) {
            return JSONParse.parseInitMsg(response);
        } else if (api.equals("/V7/Accounts/LogOn")) {
            return JSONParse.parseLogon(response);
        } else if (api.equals("/V7/Accounts/Register") || api.equals("/V7/Accounts/PhoneRegister")
                || api.equals("/V7/Accounts/GetCode") || api.equals("/V7/Accounts/FindPassword")
                || api.equals("/V7/Accounts/ChangePassword") || api.equals("/V7/Accounts/SetSecurityQuestion")
                || api.equals("/V7/Accounts/CheckAnswer") || api.equals("/V7/Accounts/AnswerChangePassword")
                || api.equals("/V7/Accounts/CheckBoundPhone") || api.equals("/V7/Accounts/GetCodeBoundPhone")
                || api.equals("/V7/Accounts/BoundPhone") || api.equals("/V7/Accounts/ModifyAccount")
                || api.equals("/Common/Pay/YeePay") || api.equals("/Common/Pay/Pay19")
                || api.equals("/Common/Pay/YeepayOneKeyBindPay")) {
            // Fifteen paths share parseResultAndMessage. PhoneRegister is reachable only through
            // this host, since the full-URL chain in parseResponse has no branch for it.
            return JSONParse.parseResultAndMessage(response);
        } else if (api.equals("/V7/Accounts/FindSecurityQuestion")) {
            return JSONParse.parseFindSecurityQuestion(response);
        } else if (api.equals("/V7/Accounts/PayDetail")) {
            return JSONParse.parseVipInfo(response);
        } else if (api.equals("/V7/Accounts/VipReg")) {
            return JSONParse.parseVip(response);
        } else if (api.equals("/Common/Pay/OrderList")) {
            return JSONParse.parseOrderList(response);
        } else if (api.equals("/V7/Games/UpdateApp")) {
            return JSONParse.parseUpdateApp(response);
        } else if (api.equals("/V7/Games/GiftList")) {
            return JSONParse.parseGiftList(response);
        } else if (api.equals("/V7/Games/GetGift")) {
            return JSONParse.parseGetGift(response);
        } else if (api.equals("/V7/Games/GetedGift")) {
            return JSONParse.parseSaveGiftList(response);
        } else if (api.equals("/V7/Games/NewsList")) {
            return JSONParse.parseNewsList(response);
        } else if (api.equals("/V7/News/Index")) {
            return JSONParse.parseGiftNewsContent(response);
        } else if (api.equals("/V7/Games/RecommendGameList")) {
            return JSONParse.parseRecommendGameList(response);
        } else if (api.equals("/V7/Games/ServiceInfo")) {
            return JSONParse.parseServiceInfo(response);
        } else if (api.equals("/V7/Games/ShareApp")) {
            return JSONParse.parseShareContent(response);
        } else if (api.equals("/Common/Pay/GetConfig")) {
            return JSONParse.parseGetConfig(response);
        } else if (api.equals("/Common/Pay/AlipayQuick")) {
            return JSONParse.parseAlipayQuick(response);
        } else if (api.equals("/Common/Pay/AlipayQuickWap")) {
            return JSONParse.parseAlipayWeb(response);
        } else if (api.equals("/Common/Pay/YeepayOnekeyPay")) {
            return JSONParse.parseYeePayOnekeyPay(response);
        } else if (api.equals("/Common/Pay/GetYeepayBindList")) {
            return JSONParse.parseGetYeePayBindList(response);
        } else if (api.equals("/Common/Pay/VnetonePay")) {
            return JSONParse.parseVnetonePay(response);
        } else if (api.equals("/Common/Pay/Mo9Pay")) {
            return JSONParse.parseMo9Pay(response);
        } else if (api.equals("/Common/Pay/Platform")) {
            return JSONParse.parsePingtaibi(response);
        } else if (api.equals("/Common/Pay/giveapp")) {
            return JSONParse.parseAddPay(response);
        } else if (api.equals("/Common/Pay/GiveAppMoney")) {
            return JSONParse.parseGetAdd(response);
        } else if (api.equals("/Common/Pay/PlatformDesc")) {
            return JSONParse.parsePlatformDesc(response);
        } else if (api.equals("/Common/Pay/WeChatPay")) {
            return JSONParse.parseWechar(response);
        } else if (api.equals("/Common/Pay/GetAlipayKey")) {
            return JSONParse.parseKey(response);
        }
        // V7/Games/ServiceNews 不解析，结果为 null
        return null;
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
            // No charset is passed to InputStreamReader, so the bytes are decoded with the
            // platform default charset.
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            // readLine strips line terminators, and nothing is added between lines. A body of
            // "a\r\nb" therefore becomes "ab", and an empty body gives an empty string.
            String line = reader.readLine();
            while (line != null) {
                response.append(line);
                line = reader.readLine();
            }
            //去掉字符串起始位置的bom字符
            String responseStr = response.toString();
            // Only a single leading U+FEFF is removed, so the parsers receive the text from its
            // first content character.
            if (responseStr.startsWith("\ufeff")) {
                responseStr = responseStr.substring(1);
            }
            return responseStr;
        } catch (IOException e) {
            // On a read error, any text read so far is discarded and the method falls through to
            // return an empty string, so parsers get "" rather than a truncated body.
            e.printStackTrace();
        }
        return "";
    }

}
