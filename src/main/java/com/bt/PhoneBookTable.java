package com.bt;

import android.net.Uri;

/**
 * The phone book that the BT service (com.bt.bc03) keeps of the connected phone's contacts; its
 * rows have phonebook_name, phonebook_number and phonebook_mac (the phone's address).
 */
public class PhoneBookTable {

    public static final Uri PHONEBOOK_URI = Uri.parse("content://com.bt.bc03.pim/phonebook");
}
