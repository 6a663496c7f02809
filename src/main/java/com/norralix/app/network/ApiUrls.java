/*
 * Builds fixed endpoint addresses for two query-style APIs by appending an operation code to one
 * of two prefixes. Both prefixes already carry the API key as ak and end in code=. All strings are
 * joined once when the class initializes. The fields are public and non-final, so reassigning one
 * changes only that field.
 */
package com.norralix.app.network;

public class ApiUrls {
    /**
     * Read only while the prefixes below are built, so assigning it later changes none of the
     * URLs.
     */
    private static String API_KEY = "YOUR_API_KEY";
    /**
     * Must stay above the fields that use it: a static initializer that refers by simple name to a
     * field declared further down does not compile.
     */
    private static String USER_API_BASE = "https://api8.sample-app.example:8701/stock/v2.0/user?ak=" + API_KEY + "&code=";
    private static String INFO_API_BASE = "https://api8.sample-app.example:8701/stock/v2.0/info?ak=" + API_KEY + "&code=";

    /**
     * Example: the user prefix followed by login, so the request carries code=login.
     */
    public static String LOGIN_URL = USER_API_BASE + "login";
    public static String APPLY_URL = USER_API_BASE + "apply1";
    public static String PERSON_URL = USER_API_BASE + "person";
    public static String LOGOUT_URL = USER_API_BASE + "logout";
    public static String APPLIST_URL = USER_API_BASE + "applist";
    public static String CONTACTS_URL = USER_API_BASE + "contacts";
    public static String STOCKLIST_URL = INFO_API_BASE + "stocklist";
    public static String ARTICLE1_URL = INFO_API_BASE + "article1";
    public static String ARTICLE2_URL = INFO_API_BASE + "article2";
    public static String FAVOR_URL = USER_API_BASE + "favor";
    public static String UNFAVOR_URL = USER_API_BASE + "unfavor";
    public static String FAVLIST_URL = USER_API_BASE + "favlist";
    /**
     * Ends in code= with nothing after it, so the caller appends the code itself.
     */
    public static String INFO_BASE_URL = INFO_API_BASE;
    public static String FEEDBACK_URL = USER_API_BASE + "feedback";
    public static String FAVSET_URL = USER_API_BASE + "favset";
    public static String FAVGET_URL = USER_API_BASE + "favget";
    public static String CHECKLIST_URL = INFO_API_BASE + "checklist";
    public static String CHARGELIST_URL = INFO_API_BASE + "chargelist";
    public static String INVOICE_URL = USER_API_BASE + "invoice";
    public static String INVOICELIST_URL = USER_API_BASE + "invoicelist";
    public static String INVOICEAMOUNT_URL = USER_API_BASE + "invoiceamount";
    public static String CLIENTINFO_URL = USER_API_BASE + "clientinfo";
    public static String WODE_URL = INFO_API_BASE + "wode1";
    public static String MSGLIST_URL = USER_API_BASE + "msglist";
    public static String READ_URL = USER_API_BASE + "read";
    public static String PICLIST_URL = INFO_API_BASE + "piclist";
    public static String VERSION_URL = INFO_API_BASE + "version";
    /**
     * Built from neither prefix; it has its own host and version and also ends in code= for the
     * caller to complete.
     */
    public static String QUERY_V1_URL = "http://api.sample-app.example:8100/stock/v1.2/query?ak=YOUR_QUERY_KEY&code=";

    public static String ORDERLIST_URL = USER_API_BASE + "orderlist";
    public static String ORDER_URL = USER_API_BASE + "order";
    public static String ACCOUNT_URL = USER_API_BASE + "account";
    public static String CHARGEINFO_URL = INFO_API_BASE + "chargeinfo";

    public static String VTSTATUS1_URL = INFO_API_BASE + "vtstatus1";
    public static String VOTE1_URL = INFO_API_BASE + "vote1";
    public static String VTSTATUS2_URL = INFO_API_BASE + "vtstatus2";
    public static String VOTE2_URL = INFO_API_BASE + "vote2";
    public static String RANK_URL = INFO_API_BASE + "rank";

}
