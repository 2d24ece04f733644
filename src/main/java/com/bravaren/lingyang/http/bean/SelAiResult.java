/*
 * Models a response whose data object carries two lists of rows, proRows and queRows. The two row
 * types share callWord, customId, file, oid, remark, startWord and state, and ProRowsBean adds
 * isRecorder. Gson fills every field from a JSON key of the same spelling. Nothing here links a
 * row in one list to a row in the other.
 */
package com.bravaren.lingyang.http.bean;

import com.bravaren.lingyang.http.data.BaseResult;

import java.util.List;

public class SelAiResult extends BaseResult{
    /**
     * Null when data is absent; getData().getProRows() then throws a NullPointerException, so
     * check each level.
     */
    private SelAiData data;

    public SelAiData getData() {
        return data;
    }

    public void setData(SelAiData data) {
        this.data = data;
    }

    public static class SelAiData{
        /**
         * Each list is null rather than empty when its key is missing, and keeps the order of the
         * JSON array.
         */
        private List<ProRowsBean> proRows;
        private List<QueRowsBean> queRows;

        public List<ProRowsBean> getProRows() {
            return proRows;
        }

        public List<QueRowsBean> getQueRows() {
            return queRows;
        }

        public void setProRows(List<ProRowsBean> proRows) {
            this.proRows = proRows;
        }

        public void setQueRows(List<QueRowsBean> queRows) {
            this.queRows = queRows;
        }

        public static class QueRowsBean {
            private String callWord;
            /**
             * customId and oid are ints, so a missing key reads as 0 and cannot be told apart from
             * a real 0. state stays a String and is never converted.
             */
            private int customId;
            private String file;
            private int oid;
            private String remark;
            private String startWord;
            private String state;

            public String getCallWord() {
                return callWord;
            }

            public int getCustomId() {
                return customId;
            }

            public String getFile() {
                return file;
            }

            public int getOid() {
                return oid;
            }

            public String getRemark() {
                return remark;
            }

            public String getStartWord() {
                return startWord;
            }

            public String getState() {
                return state;
            }

            public void setCallWord(String callWord) {
                this.callWord = callWord;
            }

            public void setCustomId(int customId) {
                this.customId = customId;
            }

            public void setFile(String file) {
                this.file = file;
            }

            public void setOid(int oid) {
                this.oid = oid;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setStartWord(String startWord) {
                this.startWord = startWord;
            }

            public void setState(String state) {
                this.state = state;
            }

            @Override
            public String toString() {
                // Prints oid, customId, startWord, callWord and file but leaves out remark and
                // state, so two rows differing only in those two fields print the same.
                return "QueRowsBean{" +
                        "oid=" + oid +
                        ", customId=" + customId +
                        ", startWord='" + startWord + '\'' +
                        ", callWord='" + callWord + '\'' +
                        ", file='" + file + '\'' +
                        '}';
            }
        }

        /**
         * Declares no toString, so printing it gives Object's class-name-and-hash form rather than
         * the field values that QueRowsBean shows.
         */
        public static class ProRowsBean {
            private String callWord;
            private int customId;
            private String file;
            /**
             * The one field QueRowsBean lacks. Being an int, it reads 0 when the key is missing.
             */
            private int isRecorder;
            private int oid;
            private String remark;
            private String startWord;
            private String state;

            public String getCallWord() {
                return callWord;
            }

            public int getCustomId() {
                return customId;
            }

            public String getFile() {
                return file;
            }

            public int getIsRecorder() {
                return isRecorder;
            }

            public int getOid() {
                return oid;
            }

            public String getRemark() {
                return remark;
            }

            public String getStartWord() {
                return startWord;
            }

            public String getState() {
                return state;
            }

            public void setCallWord(String callWord) {
                this.callWord = callWord;
            }

            public void setCustomId(int customId) {
                this.customId = customId;
            }

            public void setFile(String file) {
                this.file = file;
            }

            public void setIsRecorder(int isRecorder) {
                this.isRecorder = isRecorder;
            }

            public void setOid(int oid) {
                this.oid = oid;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setStartWord(String startWord) {
                this.startWord = startWord;
            }

            public void setState(String state) {
                this.state = state;
            }
        }
    }
}
