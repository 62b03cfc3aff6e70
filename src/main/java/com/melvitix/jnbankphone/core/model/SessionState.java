/*
 * Mutable bean with no checks: unset strings read as null and unset booleans as false. Some fields
 * answer to more than one getter, so one setter can change what several getters return.
 */
package com.melvitix.jnbankphone.core.model;

import com.melvitix.jnbankphone.system.model.CardInfo;
import com.melvitix.jnbankphone.system.model.TransferRecord;

/**
 * The logged-in user. Login stores the name through setTheme, the phone through setHint, the
 * account number through setUserId and the balance through setSessionId; the other getters named
 * below read those same fields.
 */
public class SessionState {

    private String status;
    /**
     * Shared by getTheme and getUserName, so a name stored through setTheme is what both return.
     */
    private String theme;
    private String skin;
    private String mode;
    private String locale;
    private String language;
    /**
     * Shared by getHint/setHint and getMobilePhone/setMobilePhone, so either setter replaces the
     * value that both getters return.
     */
    private String hint;
    /**
     * Boolean flags start false and object references start null until a setter runs.
     */
    private boolean dirty;
    private String branchCode;
    private boolean visible;
    private boolean enabled;
    private String token;
    /**
     * One field behind four getters: getUserId, getAccountNo, getAcNo and getSignAccountNo all
     * return it, so setUserId changes all four.
     */
    private String userId;
    private String response;
    private boolean refreshing;
    private TransferRecord formData;
    private CardInfo session;
    /**
     * Behind getSessionId, getBalance and getAvailableBalance; the balance stays text exactly as
     * stored, with no parsing or formatting.
     */
    private String sessionId;
    private String sessionToken;
    private boolean loggedIn;
    private boolean initialized;
    private String username;
    private String statusText;
    private String photoChecked;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    /**
     * Reads theme, not username, so setUsername does not change what this returns.
     */
    public String getUserName() {
        return theme;
    }

    public String getSkin() {
        return skin;
    }

    public void setSkin(String skin) {
        this.skin = skin;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getMobilePhone() {
        return hint;
    }

    /**
     * Writes the same field as setHint, so whichever of the two runs last decides what both
     * getters return.
     */
    public void setMobilePhone(String mobilePhone) {
        this.hint = mobilePhone;
    }

    public boolean getDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccountNo() {
        return userId;
    }

    public String getAcNo() {
        return userId;
    }

    public String getSignAccountNo() {
        return userId;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public TransferRecord getFormData() {
        return formData;
    }

    public void setFormData(TransferRecord formData) {
        this.formData = formData;
    }

    public void setSession(CardInfo session) {
        this.session = session;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * After setSessionId("1200.50") this returns "1200.50", as getSessionId does.
     */
    public String getBalance() {
        return sessionId;
    }

    public String getAvailableBalance() {
        return sessionId;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public boolean getLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public boolean getInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setPhotoChecked(String photoChecked) {
        this.photoChecked = photoChecked;
    }
}
