// Stand-in for the bank's server: identity photos (real-name identification, and the resets of the
// trade password and of the phone that need them), with the sample images shown before the camera.
package com.melvitix.bankstub;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

class IdentityDesk implements BankServer.Desk {

    static final String[] PHOTOS = {"IdentityFront", "IdentityBack", "Photo", "SpecialPhoto"};

    private final BankServer bank;
    /** The special photo (a sample gesture) each session was asked to take. */
    private final Map<BankServer.Session, String> specialPhoto = new HashMap<BankServer.Session, String>();
    /** Trade password resets: "" once ID number and SMS are proved, then the PhotoCheckSeq the photos earned. */
    private final Map<BankServer.Session, String> tradeReset = new HashMap<BankServer.Session, String>();
    /** Phone resets: the new phone proved with ID number, trade password and its SMS. */
    private final Map<BankServer.Session, String> phoneReset = new HashMap<BankServer.Session, String>();

    IdentityDesk(BankServer bank) {
        this.bank = bank;
    }

    @Override
    public String act(String action, BankServer.Session s, Map<String, String> f) throws BankServer.Refusal {
        if ("IdentityGesture".equals(action)) {
            BankServer.loggedIn(s);
            String special = "gesture" + bank.digits(1) + ".png";
            specialPhoto.put(s, special);
            JSONObject json = new JSONObject(true);
            json.put("Mark", "请按示例拍摄身份证正面、反面、本人正脸，以及本人做出示例手势的照片");
            json.put("ImgUrl", bank.baseUrl() + "img/sample/");
            json.put("FrontImg", "front.png");
            json.put("ReverseImg", "back.png");
            json.put("FaceImg", "face.png");
            json.put("ImgName", special);
            return json.toJSONString();
        } else if ("EAcPswResetConfirm".equals(action)) {
            Customer c = SettingsDesk.form(s, f);
            checkIdNo(c, f.get("IdNo"));
            bank.checkSms(c.phone, f.get("_pTokenName"));
            tradeReset.put(s, "");
        } else if ("BindMobPhoneModifyToPasswordPre".equals(action)) {
            Customer c = SettingsDesk.form(s, f);
            checkIdNo(c, f.get("IdNo"));
            BankServer.checkTradePassword(s, c, f.get("Password"));
            String phone = f.get("MobilePhone");
            SettingsDesk.checkNewPhone(bank, phone);
            bank.checkSms(phone, f.get("_pTokenName"));
            phoneReset.put(s, phone);
        } else if ("EAcPswReset".equals(action)) {
            Customer c = SettingsDesk.form(s, f);
            String seq = tradeReset.get(s);
            if (seq == null || seq.length() == 0 || !seq.equals(f.get("PhotoCheckSeq"))) {
                throw new BankServer.Refusal("photo.unchecked", "请先上传身份证件照片");
            }
            c.tradePassword = SettingsDesk.newTradePassword(s, f.get("NewTrsPassword"), f.get("ConfirmTrsPassword"));
            tradeReset.remove(s);
        } else if ("OpenEacnoStep5".equals(action) || "EAcPswResetUploadIdentity".equals(action)
                || "BindMobPhoneModifyToPasswordConfirm".equals(action)) {
            return upload(action, s, f);
        } else {
            return null;
        }
        return new JSONObject().toJSONString();
    }

    /**
     * The four photos as one multipart form. A problem with them is told as succFlag "false" and
     * ErrorMsg, the way the app reads it; PhotoCheckSeq is always sent, as the app reads it always.
     */
    private String upload(String action, BankServer.Session s, Map<String, String> f) throws BankServer.Refusal {
        Customer c = SettingsDesk.form(s, f);
        boolean phoneChange = "BindMobPhoneModifyToPasswordConfirm".equals(action) && !"N".equals(f.get("checkIdAndPhoneNoFlag"));
        String problem = null;
        for (String part : PHOTOS) {
            String photo = f.get(part);
            if (problem == null && (photo == null || !photo.startsWith("\u00ff\u00d8"))) {
                problem = "照片不完整，请重新拍摄";
            }
        }
        if (problem == null && !String.valueOf(specialPhoto.get(s)).equals(f.get("SpecialPhotoName"))) {
            problem = "特例照片与示例不符，请重新拍摄";
        } else if (problem == null && "EAcPswResetUploadIdentity".equals(action) && !tradeReset.containsKey(s)) {
            problem = "请先验证身份证件号码和短信验证码";
        } else if (problem == null && phoneChange && !String.valueOf(phoneReset.get(s)).equals(f.get("MobilePhone"))) {
            problem = "请先验证新手机号码";
        }
        JSONObject json = new JSONObject(true);
        json.put("succFlag", problem == null ? "true" : "false");
        json.put("ErrorMsg", problem == null ? "" : problem);
        json.put("PhotoCheckSeq", "");
        if (problem != null) {
            return json.toJSONString();
        }
        c.identityPhotos.clear();
        for (String part : PHOTOS) {
            c.identityPhotos.put(part, f.get(part).getBytes(StandardCharsets.ISO_8859_1));
        }
        specialPhoto.remove(s);
        if ("EAcPswResetUploadIdentity".equals(action)) {
            String seq = bank.hex(8);
            tradeReset.put(s, seq);
            json.put("PhotoCheckSeq", seq);
        } else if (phoneChange) {
            c.phone = f.get("MobilePhone");
            phoneReset.remove(s);
        } else {
            c.uploadIdentity = "F";
        }
        return json.toJSONString();
    }

    private static void checkIdNo(Customer c, String idNo) throws BankServer.Refusal {
        if (!c.idNo.equalsIgnoreCase(String.valueOf(idNo).trim())) {
            throw new BankServer.Refusal("idNo.wrong", "证件号码与开户信息不符");
        }
    }

    /**
     * Reads a multipart/form-data body into the form: text parts as UTF-8, file parts byte for
     * byte as ISO-8859-1 text.
     */
    static void readMultipart(String contentType, byte[] body, Map<String, String> form) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (headEnd < 0 || nameAt < 0 || nameAt > headEnd) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String value = part.substring(headEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            boolean file = part.substring(0, headEnd).contains("filename=");
            form.put(name, file ? value : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }
}
