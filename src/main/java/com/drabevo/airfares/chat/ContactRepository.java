/*
 * Saves and loads chat contacts by opening a new ContactDao on the stored context for every call,
 * so no DAO state is kept between calls. The context given to the constructor must stay usable for
 * as long as the repository is.
 */
package com.drabevo.airfares.chat;

import android.content.Context;

import com.drabevo.airfares.hx.db.ContactDao;
import com.drabevo.airfares.model.Contact;

import java.util.List;
import java.util.Map;

public class ContactRepository {

    protected Context context = null;

    public ContactRepository(Context context) {
        this.context = context;
    }

    /**
     * 保存好友
     */
    public boolean saveContacts( final List<Contact> contacts ){

        ContactDao dao = new ContactDao(context);
        dao.saveContactList(contacts);

        // Returns true whenever saveContactList returns normally; this method adds no failure
        // check of its own.
        return true;

    }

    /**
     * 获取联系人
     */
    public Map<String, Contact> getContacts( ){
        ContactDao dao = new ContactDao(context);
        return dao.getContactList();
    }

    /**
     * 保存单个联系人
     */
    public void saveContact( Contact contact ){
        ContactDao dao = new ContactDao(context);
        dao.saveContact(contact);
    }

}
