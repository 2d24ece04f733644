/*
 * Callback for an inner-number query. On a non-null result with code 200, it turns each non-null
 * entry into an LContact and dispatches the list through CoreHub as event 212. The list is still
 * dispatched, empty, when data is null. Other codes and errors dispatch nothing.
 */
package com.bravaren.lingyang.core;

import android.text.TextUtils;

import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.http.bean.LContact;
import com.bravaren.lingyang.http.resultbean.InnerNumbersBean;
import com.bravaren.lingyang.http.resultbean.QueryInnerNumberResult;

import java.util.ArrayList;
import java.util.List;
import mlxy.utils.CollectionUtils;

class InnerNumberQueryCallback implements ResultCallback<QueryInnerNumberResult> {

    final DataCore owner;

    InnerNumberQueryCallback(DataCore owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(QueryInnerNumberResult result) {
        if (result != null && result.getCode() == 200) {
            QueryInnerNumberResult.DataBean data = result.getData();
            List<LContact> contacts = new ArrayList<>();
            List<InnerNumbersBean> innerNumbersBeans = new ArrayList<>();
            if (data != null) {
                innerNumbersBeans = data.getInnerNumberList();
            }
            if (CollectionUtils.isNotEmpty(innerNumbersBeans)) {
                for (InnerNumbersBean b : innerNumbersBeans) {
                    if (b != null) {
                        LContact contact = new LContact(2);

                        // The number fills UNumber, number, oid and userOid alike, so it serves as
                        // the contact's identity.
                        contact.setUNumber(b.getNumber());
                        contact.setNumber(b.getNumber());
                        // An empty user name falls back to the number. For example, number 8001
                        // with no user name gives nickname and name 8001.
                        if(TextUtils.isEmpty(b.getUserName())){
                            contact.setNickName(b.getNumber());
                            contact.setName(b.getNumber());
                        }else{
                            contact.setNickName(b.getUserName());
                            contact.setName(b.getUserName());
                        }
                        contact.setOid(b.getNumber());
                        contact.setUpdate(false);
                        contact.setUserOid(b.getNumber());
                        contact.setPhone(b.getMobile());
                        contacts.add(contact);
                    }
                }
            }
            // Receivers of event 212 get a List of LContact, possibly empty.
            CoreHub.getInstance().dispatchEvent(212, contacts);
        }
    }


    @Override
    public void onError(String errorMsg) {

    }
}
