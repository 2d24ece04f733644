/*
 * Maps one login record to JSON through Gson's @SerializedName. Each annotated field binds to the
 * snake_case key in its annotation. The three unannotated fields (active, number, type) bind to
 * keys spelled like the field names under default naming. Values come in only through
 * deserialization or the setters and go out through the getters and toString, and no method checks
 * or derives anything. Int flags stay 0 and references stay null when their key is absent, so a
 * missing key cannot be told apart from an explicit zero.
 */
package com.bravaren.lingyang.http.bean;

import com.google.gson.annotations.SerializedName;

public class Logininfo {
    /**
     * Unannotated, so it binds to a key spelled exactly active. A JSON null or a missing key
     * leaves it 0.
     */
    private int active;

    /**
     * Typed Object, so Gson keeps whatever JSON shape arrives: a string stays a String, a number
     * becomes a Double (5 arrives as 5.0), an object becomes a map and an array becomes a list.
     * Callers must check the runtime type before casting, and the same holds for cbtFile and
     * uafNumber.
     */
    @SerializedName("bf_number")
    private Object bfNumber;
    @SerializedName("bindmobile")
    private String bindmobile;
    @SerializedName("cbt_file")
    private Object cbtFile;
    @SerializedName("core_conference_pwd")
    private String coreConferencePwd;
    @SerializedName("custom_id")
    private String customId;
    /**
     * The en_ flags are plain ints. Gson accepts a JSON integer or a numeric string such as "1",
     * but a fractional value like 1.5 or non-numeric text aborts the whole parse with a
     * JsonSyntaxException.
     */
    @SerializedName("en_bf")
    private int enBf;
    @SerializedName("en_bw")
    private int enBw;
    @SerializedName("en_cbt")
    private int enCbt;
    @SerializedName("en_group")
    private int enGroup;
    @SerializedName("en_ivr")
    private int enIvr;
    @SerializedName("en_out")
    private int enOut;
    @SerializedName("en_uaf")
    private int enUaf;
    @SerializedName("en_uf")
    private int enUf;
    @SerializedName("ext_login_name")
    private String extLoginName;
    @SerializedName("group_id")
    private String groupId;
    @SerializedName("ivr_cmd_id")
    private String ivrCmdId;
    @SerializedName("ivr_file")
    private String ivrFile;
    @SerializedName("login_pwd")
    private String loginPwd;
    /**
     * Unannotated like active and type, so its JSON key must be spelled number.
     */
    private String number;
    /**
     * The annotation fixes the JSON key, so renaming this field or its accessors (getOpenSoundrec,
     * setOpenSoundrec) does not change what is read.
     */
    @SerializedName("open_sound_rec")
    private int openSoundrec;
    @SerializedName("open_voice_mail")
    private int openVoiceMail;
    @SerializedName("out_number")
    private String outNumber;
    @SerializedName("port_id")
    private String portId;
    private int type;
    @SerializedName("uaf_number")
    private Object uafNumber;
    @SerializedName("uf_number")
    private String ufNumber;
    @SerializedName("voice_pwd")
    private String voicePwd;

    /**
     * Getters return the stored value with no defaulting. Object-typed ones hand back the
     * Gson-built instance itself, so a change to a returned map or list shows up in this record.
     */
    public int getActive() {
        return active;
    }

    public Object getBfNumber() {
        return bfNumber;
    }

    public String getBindmobile() {
        return bindmobile;
    }

    public Object getCbtFile() {
        return cbtFile;
    }

    public String getCoreConferencePwd() {
        return coreConferencePwd;
    }

    public String getCustomId() {
        return customId;
    }

    public int getEnBf() {
        return enBf;
    }

    public int getEnBw() {
        return enBw;
    }

    public int getEnCbt() {
        return enCbt;
    }

    public int getEnGroup() {
        return enGroup;
    }

    public int getEnIvr() {
        return enIvr;
    }

    public int getEnOut() {
        return enOut;
    }

    public int getEnUaf() {
        return enUaf;
    }

    public int getEnUf() {
        return enUf;
    }

    public String getExtLoginName() {
        return extLoginName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getIvrCmdId() {
        return ivrCmdId;
    }

    public String getIvrFile() {
        return ivrFile;
    }

    public String getLoginPwd() {
        return loginPwd;
    }

    public String getNumber() {
        return number;
    }

    public int getOpenSoundrec() {
        return openSoundrec;
    }

    public int getOpenVoiceMail() {
        return openVoiceMail;
    }

    public String getOutNumber() {
        return outNumber;
    }

    public String getPortId() {
        return portId;
    }

    public int getType() {
        return type;
    }

    public Object getUafNumber() {
        return uafNumber;
    }

    public String getUfNumber() {
        return ufNumber;
    }

    public String getVoicePwd() {
        return voicePwd;
    }

    /**
     * Setters store the argument without validation: null is accepted for reference fields and any
     * int is accepted for the flags.
     */
    public void setActive(int active) {
        this.active = active;
    }

    public void setBfNumber(Object bfNumber) {
        this.bfNumber = bfNumber;
    }

    public void setBindmobile(String bindmobile) {
        this.bindmobile = bindmobile;
    }

    public void setCbtFile(Object cbtFile) {
        this.cbtFile = cbtFile;
    }

    public void setCoreConferencePwd(String coreConferencePwd) {
        this.coreConferencePwd = coreConferencePwd;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    public void setEnBf(int enBf) {
        this.enBf = enBf;
    }

    public void setEnBw(int enBw) {
        this.enBw = enBw;
    }

    public void setEnCbt(int enCbt) {
        this.enCbt = enCbt;
    }

    public void setEnGroup(int enGroup) {
        this.enGroup = enGroup;
    }

    public void setEnIvr(int enIvr) {
        this.enIvr = enIvr;
    }

    public void setEnOut(int enOut) {
        this.enOut = enOut;
    }

    public void setEnUaf(int enUaf) {
        this.enUaf = enUaf;
    }

    public void setEnUf(int enUf) {
        this.enUf = enUf;
    }

    public void setExtLoginName(String extLoginName) {
        this.extLoginName = extLoginName;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setIvrCmdId(String ivrCmdId) {
        this.ivrCmdId = ivrCmdId;
    }

    public void setIvrFile(String ivrFile) {
        this.ivrFile = ivrFile;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOpenSoundrec(int openSoundrec) {
        this.openSoundrec = openSoundrec;
    }

    public void setOpenVoiceMail(int openVoiceMail) {
        this.openVoiceMail = openVoiceMail;
    }

    public void setOutNumber(String outNumber) {
        this.outNumber = outNumber;
    }

    public void setPortId(String portId) {
        this.portId = portId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUafNumber(Object uafNumber) {
        this.uafNumber = uafNumber;
    }

    public void setUfNumber(String ufNumber) {
        this.ufNumber = ufNumber;
    }

    public void setVoicePwd(String voicePwd) {
        this.voicePwd = voicePwd;
    }

    @Override
    public String toString() {
        // Lists all 28 fields in an order unrelated to declaration order. String fields are
        // wrapped in single quotes, so a null prints as 'null'. Object fields use their own
        // toString, so a JSON number 5 read into bfNumber shows as bfNumber=5.0.
        return "Logininfo{" +
                "openSoundrec=" + openSoundrec +
                ", enGroup=" + enGroup +
                ", enUaf=" + enUaf +
                ", customId='" + customId + '\'' +
                ", enBw=" + enBw +
                ", extLoginName='" + extLoginName + '\'' +
                ", type=" + type +
                ", enCbt=" + enCbt +
                ", cbtFile=" + cbtFile +
                ", number='" + number + '\'' +
                ", enIvr=" + enIvr +
                ", portId='" + portId + '\'' +
                ", uafNumber=" + uafNumber +
                ", openVoiceMail=" + openVoiceMail +
                ", loginPwd='" + loginPwd + '\'' +
                ", enBf=" + enBf +
                ", enUf=" + enUf +
                ", active=" + active +
                ", ivrFile='" + ivrFile + '\'' +
                ", voicePwd='" + voicePwd + '\'' +
                ", ivrCmdId='" + ivrCmdId + '\'' +
                ", enOut=" + enOut +
                ", bfNumber=" + bfNumber +
                ", ufNumber='" + ufNumber + '\'' +
                ", coreConferencePwd='" + coreConferencePwd + '\'' +
                ", outNumber='" + outNumber + '\'' +
                ", bindmobile='" + bindmobile + '\'' +
                ", groupId='" + groupId + '\'' +
                '}';
    }
}
