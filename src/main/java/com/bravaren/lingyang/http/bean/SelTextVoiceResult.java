/*
 * Models a response whose data object holds rows of TextVoice entries. Each entry has the same
 * fields as ProRowsBean in SelAiResult except startWord. The four TYPE_ codes sit on the outer
 * class, and no field here stores them.
 */
package com.bravaren.lingyang.http.bean;

import com.bravaren.lingyang.http.data.BaseResult;

import java.util.List;

public class SelTextVoiceResult extends BaseResult{
    /**
     * Distinct codes from 1 to 4. Being static but not final, each is one shared value that any
     * class can reassign, which would change it for every reader.
     */
    public static int TYPE_REPLY = 1;
    public static int TYPE_REFUSE = 2;
    public static int TYPE_MARKED = 3;
    public static int TYPE_SAORAO = 4;

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean{

        /**
         * Null when the rows key is absent and empty for []; the order follows the JSON array.
         */
        private List<TextVoice> rows;

        public List<TextVoice> getRows() {
            return rows;
        }

        public void setRows(List<TextVoice> rows) {
            this.rows = rows;
        }

        public static class TextVoice{
            private String callWord;
            private int customId;
            private String file;
            /**
             * isRecorder and oid are ints and read as 0 when missing. A fractional JSON number for
             * either aborts the parse.
             */
            private int isRecorder;
            private int oid;
            private String remark;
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

            public void setState(String state) {
                this.state = state;
            }
        }
    }
}
