/*
 * Wraps a keyword-search response: a message, a status code and a Data body holding a list of
 * SearchKeywordsEntity results. Accessors pass values through unchanged.
 */
package com.lansator.apps.client.returndto;

import java.io.Serializable;
import java.util.List;

public class ReturnSearchKeyword implements Serializable {

    private String Msg;
    private int Status;
    private Data Data;

    public Data getData() {
        return Data;
    }

    public void setData(Data data) {
        Data = data;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    /**
     * Data is an inner, non-static class, so an instance needs an enclosing ReturnSearchKeyword,
     * and Java serialization of a Data instance also writes that object.
     */
    public class Data implements Serializable {
        List<SearchKeywordsEntity> KeywordItemListOutput;

        public List<SearchKeywordsEntity> getKeywordItemListOutput() {
            return KeywordItemListOutput;
        }

        public void setKeywordItemListOutput(List<SearchKeywordsEntity> keywordItemListOutput) {
            KeywordItemListOutput = keywordItemListOutput;
        }
    }
}
