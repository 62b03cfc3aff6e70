/*
 * Holds, as string constants, the action names the app sends to the server, the folders that logo,
 * card-bin and advert images come from, and the base address that two agreement pages are built
 * on. The static block builds the two final agreement addresses from BASE_URL. BASE_URL must
 * therefore be set first in that block, and assigning it later does not change them. Some
 * constants share the same value.
 */
package com.melvitix.jnbankphone.util;

import java.util.HashSet;
import java.util.Set;

public class ApiConstants {
  /**
   * The values are bare action names, with no base address in them.
   */
  public static final String OPEN_BIND_CARD_NEW_ADD = "OpenBindCardNewAdd.do";
  public static final String BIND_CARD_NEW_ADD = "BindCardNewAdd.do"; //绑定卡
  public static final String BIND_CARD_NEW_ADD2 = "BindCardNewAdd2.do"; //绑定卡
  public static final String BIND_CARD_ADD_FOR_CHECK = "BindCardAddForCheck.do"; //绑定卡
  public static final String BIND_CARD_ADD_FOR_CHECK_UPDATE = "BindCardAddForCheckUpdate.do"; //绑定卡
  public static final String OPEN_EACNO_STEP3 = "OpenEacnoStep3.do"; // 开户校验
  public static final String OPEN_EACNO_STEP5 = "OpenEacnoStep5.do"; // 开户校验
  public static final String OPEN_BIND_CARD_NEW_ADD2 = "OpenBindCardNewAdd2.do"; //开户执行
  public static final String OPEN_EACNO_CONFIRM_OUT = "OpenEacnoConfirmOut.do";

  public static final String BIND_CARD_VAL = "BindCardVal.do"; // 绑卡卡密码验证
  public static final String BIND_CARD_FRONT = "BindCardFront.do"; // 绑卡卡信息验证
  public static final String BIND_CARD_DEL = "BindCardDel.do"; // 解绑卡信息
  public static final String OPEN_EACNO = "OpenEacno.do"; // 开户信息验证
  public static final String ACTIVE_AC_NO = "ActiveAcNo.do";
  public static final String GUIDE = "Guide.do";
  public static final String DYNAMIC_INFO_QRY = "DynamicInfoQry.do";
  public static final String GEN_PHONE_TOKEN_FOR_PUBLIC = "GenPhoneTokenForPublic.do";
  /**
   * Differs from GEN_PHONE_TOKEN_FOR_PUBLIC only by its ForNJ suffix.
   */
  public static final String GEN_PHONE_TOKEN_FOR_PUBLIC_NJ = "GenPhoneTokenForPublicForNJ.do";
  public static final String GEN_PHONE_TOKEN = "GenPhoneToken.do"; // 手机认证
  public static final String GEN_PHONE_TOKEN_FOR_CARD = "GenPhoneTokenForCard.do";
  /**
   * Holds the same string as GEN_PHONE_TOKEN_FOR_PUBLIC, so either constant names the same action.
   */
  public static final String GEN_PHONE_TOKEN_PUBLIC_ALT = "GenPhoneTokenForPublic.do";
  public static final String PASS_MODIFY = "PassModify.do";
  public static final String USER_PHONE_VALIDATE = "UserPhoneValidate.do";
  public static final String RESET_USER_PWD = "ResetUserPwd.do";
  public static final String BIND_MOB_PHONE_MODIFY_CONFIRM = "BindMobPhoneModifyConfirm.do";
  public static final String BIND_MOB_PHONE_MODIFY = "BindMobPhoneModify.do";
  /**
   * The fund actions run from here through FUND_JNL_QRY and FUND_PRE, and others follow further
   * down, such as FUND_TRS_QRY and FUND_REDEEM_PRE.
   */
  public static final String FUND_ACCOUNT_PRE = "FundAccountPre.do";
  public static final String FUND_ACCOUNT_ADD = "FundAccountAdd.do";
  public static final String FUND_REDEEM = "FundRedeem.do";
  public static final String FUND_JNL_QRY = "FundJnlQry.do";
  public static final String FUND_PRE = "FundPre.do";
  public static final String PAY_TRANSFER_PRE = "PayTransferPre.do";
  public static final String PAY_TRANSFER = "PayTransfer.do";
  public static final String PAY_TRANSFER_OUTER = "PayTransferOuter.do";
  public static final String WITHDRAW = "Withdraw.do";
  public static final String BIND_ACCT_LIST_QRY = "BindAcctListQry.do";
  public static final String BANK_INFO_LIST_QUERY = "BankInfoListQuery.do";
  public static final String BIND_CARD_PRE = "BindCardPre.do";
  public static final String BIND_CARD_ADD = "BindCardAdd.do";
  public static final String BIND_CARD_ADD2 = "BindCardAdd2.do";
  public static final String RANSOM_SMART_DEPOSIT_CONFIRM = "RansomSmartDepositConfirm.do";
  public static final String BIND_MOB_PHONE_MODIFY_TO_PASSWORD_PRE = "BindMobPhoneModifyToPasswordPre.do";
  public static final String BIND_MOB_PHONE_MODIFY_TO_PASSWORD_CONFIRM = "BindMobPhoneModifyToPasswordConfirm.do";
  public static final String EAC_PSW_MODIFY = "EAcPswModify.do";
  public static final String EAC_PSW_RESET = "EAcPswReset.do";
  public static final String PERSONAL_INFO_PRE = "PersonalInfoPre.do";
  public static final String RECHARGE_QUERY_PRE = "RechargeQueryPre.do";
  public static final String RECHARGE_QUERY = "RechargeQuery.do";
  public static final String PERSONAL_INFO = "PersonalInfo.do";
  public static final String PHONE_VERSION_QUERY = "PhoneVersionQuery.do";
  public static final String EAC_PSW_RESET_CONFIRM = "EAcPswResetConfirm.do";
  public static final String EAC_PSW_RESET_UPLOAD_IDENTITY = "EAcPswResetUploadIdentity.do";
  public static final String EAC_TRS_HISTORY_QRY = "EAcTrsHistoryQry.do";
  public static final String FUND_PROFIT_QRY = "FundProfitQry.do";
  public static final String FUND_TRS_QRY = "FundTrsQry.do";
  public static final String QUERY_SMART_DEPOSIT_LIST = "QuerySmartDepositList.do";
  public static final String QUERY_SMART_DEPOSIT_INFO = "QuerySmartDepositInfo.do";
  public static final String WANA_MONEY = "WanaMoney.do";
  public static final String SIGN_PRD_CONFIRM = "SignPrdCofirm.do"; // 签约
  public static final String UPDATE_PRESERVE_AMOUNT = "UpdatePreserveAmount.do"; // 修改
  public static final String UN_SIGN_PRD_CONFIRM = "UnSignPrdCofirm.do"; // 解约
  public static final String QUERY_SMART_DEPOSIT_GAINS = "QuerySmartDepositGains.do";
  public static final String MEMBER_STYLE_PRE = "MemberStylePre.do";
  public static final String WITHDRAW_PRE = "WithdrawPre.do";
  public static final String QUERY_BANK_BY_NAME = "QueryBankByName.do";
  public static final String QUERY_LOTTERY = "QueryLottery.do";
  public static final String FUND_REDEEM_PRE = "FundRedeemPre.do";
  public static final String CHECK_CARD = "CheckCard.do";
  public static final String IDENTITY_GESTURE= "IdentityGesture.do";
  public static final String BIND_CARD_ACTIVE_PRE = "BindCardActivePre.do";
  public static final String REGISTER = "Register.do";
  public static final String GEN_TOKEN_IMG = "GenTokenImg.do";
  public static final String SHOP_ADVERT = "ShopAdvert.do";
  public static final String QRY_SPECIAL_OFFER = "QrySpecialOffer.do";
  /**
   * gesPassAdd, gesturelogin, login, login2 and logout are the only values here that start with a
   * lower-case letter. They must be kept exactly as written.
   */
  public static final String GES_PASS_ADD = "gesPassAdd.do";
  public static final String GESTURE_LOGIN = "gesturelogin.do";
  public static final String LOGIN = "login.do";
  public static final String CARD_ADD_PRE = "CardAddPre.do";
  public static final String LOGIN2 = "login2.do";
  public static final String LOGOUT = "logout.do";
  /**
   * Same value as GEN_TOKEN_IMG.
   */
  public static final String GEN_TOKEN_IMG_ALT = "GenTokenImg.do";
  public static final String TIMESTAMP = "Timestamp.do";
  public static final String CSII_RANDOM = "CsiiRandom.do";
  public static final String GEN_TOKEN = "GenToken.do";
  public static final String UPLOAD_IDENTITY = "UploadIdentity.do";
  /**
   * CardBinTextWatcher sends this action through sendSilentRequest, with the typed number under
   * the key CardNo, once ten or more characters are entered.
   */
  public static final String CARD_BIN_QUERY = "CardBinQuery.do";
  public static final String MEMBER_ACCOUNT_PRE = "MemberAccountPre.do";
  public static final String OPEN_EACNO_CONFIRM = "OpenEacnoConfirm.do";
  /**
   * These four image folder addresses are not final, so any code can repoint them at run time.
   * Readers get whatever value was assigned last.
   */
  public static String TLOGO_URL = "http://portal.example/directbank/images/tlogo/";
  public static String WLOGO_URL = "http://portal.example/directbank/images/wlogo/";
  public static String CARDBIN_URL = "http://portal.example/directbank/images/cardbin/";
  public static String ADVERT_URL = "http://portal.example/directbank/images/advert/";
  /**
   * Has no initializer here and is set in the static block. Unlike the two agreement addresses
   * built from it, it is not final.
   */
  public static String BASE_URL;
  public static final String AGREEMENT_URL;
  public static final String FUND_AGREEMENT_URL;
  /**
   * Starts empty and is a public, mutable set shared by every user of the class; nothing in this
   * class adds to it.
   */
  public static Set<String> urlSet = new HashSet<String>();
  static {
    // Must come before both agreement addresses are built. If these statements were swapped, the
    // addresses would begin with the text "null", since concatenating a null String yields "null".
    BASE_URL = "https://portal.example/phonedirect/";
    // Appends the Agreement.do action and a fixed query string to BASE_URL as it stands when the
    // class loads.
    AGREEMENT_URL =
        ApiConstants.BASE_URL + "Agreement.do?_locale=zh_CN&BankId=9998&LoginType=P";
    // The action here is spelled FundAgreeMent.do, with a capital M, and is joined to the same
    // base address.
    FUND_AGREEMENT_URL =
        ApiConstants.BASE_URL + "FundAgreeMent.do?_locale=zh_CN&BankId=9998&LoginType=P";
  }

}
