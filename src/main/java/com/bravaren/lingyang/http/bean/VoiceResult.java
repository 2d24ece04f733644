/*
 * Models a speech recognition result: the result type, the best_result text, an error code, the
 * list of candidate recognitions, and a nested origin_result with a serial, error number, corpus
 * number and word list. The field names use underscores and have no annotations, so any name-based
 * deserializer looks for keys spelled exactly like them. Renaming a field changes the key it
 * reads.
 */
package com.bravaren.lingyang.http.bean;

import java.util.List;

public class VoiceResult {

    private String result_type;
    private String best_result;
    private OriginResultBean origin_result;
    /**
     * A separate code from origin_result.err_no; nothing in this class compares or combines the
     * two.
     */
    private int error;
    /**
     * Candidate texts; no default list is created, so this stays null unless
     * setResults_recognition or a deserializer fills it.
     */
    private List<String> results_recognition;

    public String getBest_result() {
        return best_result;
    }

    public int getError() {
        return error;
    }

    public OriginResultBean getOrigin_result() {
        return origin_result;
    }

    public String getResult_type() {
        return result_type;
    }

    public List<String> getResults_recognition() {
        return results_recognition;
    }

    public void setBest_result(String best_result) {
        this.best_result = best_result;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setOrigin_result(OriginResultBean origin_result) {
        this.origin_result = origin_result;
    }

    public void setResult_type(String result_type) {
        this.result_type = result_type;
    }

    public void setResults_recognition(List<String> results_recognition) {
        this.results_recognition = results_recognition;
    }

    @Override
    public String toString() {
        return "VoiceResult{" +
                "result_type='" + result_type + '\'' +
                ", best_result='" + best_result + '\'' +
                ", origin_result=" + origin_result +
                ", error=" + error +
                ", results_recognition=" + results_recognition +
                '}';
    }

    /**
     * Static nested class, so a reflective parser can create it without an outer VoiceResult
     * instance.
     */
    public static class OriginResultBean {

        private ResultBean result;
        private String sn;
        private int err_no;
        /**
         * Held as a long, wider than the int err_no.
         */
        private long corpus_no;

        public long getCorpus_no() {
            return corpus_no;
        }

        public int getErr_no() {
            return err_no;
        }

        public ResultBean getResult() {
            return result;
        }

        public String getSn() {
            return sn;
        }

        public void setCorpus_no(long corpus_no) {
            this.corpus_no = corpus_no;
        }

        public void setErr_no(int err_no) {
            this.err_no = err_no;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }


        @Override
        public String toString() {
            return "OriginResultBean{" +
                    "result=" + result +
                    ", sn='" + sn + '\'' +
                    ", err_no=" + err_no +
                    ", corpus_no=" + corpus_no +
                    '}';
        }

        /**
         * Innermost level, holding the word list under result; like results_recognition, the list
         * stays null until it is set.
         */
        public static class ResultBean {
            private List<String> word;

            public List<String> getWord() {
                return word;
            }

            public void setWord(List<String> word) {
                this.word = word;
            }

            @Override
            public String toString() {
                return "ResultBean{" +
                        "word=" + word +
                        '}';
            }
        }
    }
}
