/*
 * Integer codes for the entry point that opened a payment flow. PayReferHelper uses them as keys
 * for its labels. Each value is distinct, so each can key a map entry.
 */
package com.sylanix.businesslib;

public interface PayFromType {
    int HOME = 1;
    int TRIAL_REMIDN_DIALOG = 100;
    int HOME_PAGE_POPUP = 101;
    int HOME_PAGE_NEW_WELFARE = 102;
    int BOOK_TRY_END = 103;
    int HOME_EXPIRING = 108;
    int LIBRARY_DIALOG = 2;
    int LIBRARY = 3;
    int BOOK_REPORT = 4;
    int STUDY_PLAN = 5;
    int STUDY_PLAN_RESULT = 105;
    int BOOK_SHELF = 6;
    int WORD500_LIBRARY = 8;
    int ACCOUNT_BUY = 7;
    int SCAN = 10;
    int SCAN_LOCK = 11;
    int STORE = 9;
    int MOVIE = 14;
    int USER_CENTER = 15;
    int STUDY_FLOW = 16;
    int LIVE_ROOM = 17;
    int PARENT_INTERACT = 13;

    int AI_TUTOR = 106;
    int NEW_COURSE = 107;

    int OTHER = 99;
}
