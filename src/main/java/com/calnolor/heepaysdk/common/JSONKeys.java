/*
 * Groups the string keys used to read and write JSON fields into nested classes by area, so
 * callers refer to a field by a constant instead of a literal. The fields are public static but
 * not final, so any code can reassign a key at runtime and every later lookup through that field
 * will use the new text.
 */
package com.calnolor.heepaysdk.common;

public class JSONKeys
{
  public static class Charge
  {
    public static String ChargeAccount = "chargeAccount";
    public static String GameID = "gameID";
    /**
     * The constant name and the key text differ here, so a search for ProductCode will not find
     * prodID in payloads.
     */
    public static String ProductCode = "prodID";
  }

  public static class Common
  {
    public static String AccountAmt = "account_amt";
    public static String AccountID = "acc_id";
    public static String AccountJPoint = "account_jpoint";
    public static String AccountWealth = "account_wealth";
    public static String CanUsedAmt = "can_used_amt";
    public static String CanUsedJPoint = "can_used_jpoint";
    public static String CardsData = "cards_data";
    public static String Day = "day";
    public static String IDCardNo = "id_card_no";
    /**
     * LoginAccount and AccountID both map to acc_ keys, acc_name and acc_id, which are separate
     * fields.
     */
    public static String LoginAccount = "acc_name";
    public static String LoginPassword = "login_pwd";
    public static String LoginTicket = "login_ticket";
    public static String MD5 = "md5";
    public static String MobileNo = "mobile_no";
    public static String Month = "month";
    public static String PayPassword = "pay_pwd";
    public static String PayTicket = "pay_ticket";
    public static String PhoneNo = "phone_no";
    public static String RealName = "real_name";
    public static String URL = "url";
    public static String Year = "year";
  }

  /**
   * Keys here use the short bk_ prefix where the constant names spell out Bank.
   */
  public static class HeepaySDK
  {
    public static String AgentBillID = "agent_bill_id";
    public static String AgentID = "agent_id";
    public static String AgentName = "agent_name";
    public static String AutoNotify = "auto_notify";
    public static String BankAuthList = "bk_auth_list";
    public static String BankAuthNo = "bk_auth_no";
    public static String BankCardNo = "bk_card_no";
    public static String BankCardType = "bk_card_type";
    public static String BankShortCode = "bk_short_code";
    public static String BankShortInfo = "bk_short_info";
    public static String CVV2 = "cvv2";
    public static String GoodsName = "goods_name";
    public static String GoodsNote = "goods_note";
    public static String GoodsNum = "goods_num";
    public static String IsAfresh = "is_afresh";
    public static String IsNeedPayExtCode = "is_need_pay_ext";
    public static String NotifyAgentReturn = "notify_agent_ret";
    public static String PayExtCode = "pay_ext_code";
    public static String PayType = "pay_type";
    public static String TokenID = "token_id";
    public static String TotalAmt = "total_amt";
    public static String WapBankCode = "wap_bk_code";
  }

  public static class Version
  {
    public static String AppVer = "app_ver";
    public static String DownloadUrl = "download_url";
    /**
     * Key maps to the text apk; the text, not the constant name, is what appears in the JSON.
     */
    public static String Key = "apk";
    public static String PsRootUrl = "ps_rooturl";
    public static String VerName = "ver_name";
  }
}
