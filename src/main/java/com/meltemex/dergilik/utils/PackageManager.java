/*
 * Rations offline sessions with two shared-preference values: a session counter and the date of
 * the first counted session. checkSessionAvailable grants up to ten sessions and records today's
 * date on the first one; clearSession deletes both values so counting starts over.
 */
package com.meltemex.dergilik.utils;

import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PackageManager {
    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    private static PackageManager packageManager;

    public static PackageManager getInstance(){
        if (packageManager == null){
            packageManager = new PackageManager();
        }
        return packageManager;
    }


    public void clearSession(){
        SharedPrefUtils.getInstance().deleteFirstOfflineSessionTime();
        SharedPrefUtils.getInstance().deleteOfflineSessionCount();
    }

    /**
     * Grants a session and saves the incremented counter when fewer than ten were used and the
     * date check does not fire: stored 3 saves 4 and returns true, stored 10 returns false and
     * saves nothing. When the date check fires, the counter is forced to 10, so later calls fail
     * until clearSession.
     */
    public boolean checkSessionAvailable() {

        boolean isSessionAvailable = false;
        int sessionRealValue = SharedPrefUtils.getInstance().getOfflineSessionCount();
        int sessionCount = sessionRealValue + 1;

        if (sessionCount <= 10){
            //Get Current Date
            Calendar c = Calendar.getInstance();
            Date firstDate = c.getTime();
            DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            String strFirstDate = dateFormat.format(firstDate);

            // Only the very first session stores today's date in dd/MM/yyyy; later calls compare
            // against it.
            if (sessionRealValue == 0) {
                SharedPrefUtils.getInstance().saveFirstOfflineSessionTime(strFirstDate);
            }

            String strOneMonthDate = SharedPrefUtils.getInstance().getFirstOfflineSessionTime();

            if (isOneMonthPassed(strOneMonthDate, strFirstDate )){
                SharedPrefUtils.getInstance().saveOfflineSessionCount(10);
            }else{
                SharedPrefUtils.getInstance().saveOfflineSessionCount(sessionCount);
                isSessionAvailable = true;
            }
        }

        return isSessionAvailable;
    }

    /**
     * Compares two dd/MM/yyyy strings and returns true only when both the month and the year
     * fields differ, e.g. month 12 then month 1 of the next year gives true, while months 1 and 3
     * of one year give false. A null, a length other than 10 or a parse failure gives false.
     */
    private boolean isOneMonthPassed(String dateOneMonthBefore, String todaysDate) {
        boolean newMonthCame = false;

        if (dateOneMonthBefore != null && todaysDate != null && dateOneMonthBefore.length() == 10 && todaysDate.length() == 10){

            try {
                // Dates are "dd/MM/yyyy": month at 3..5, year from 6
                int monthNow = Integer.parseInt(dateOneMonthBefore.substring(3, 5));
                int monthThen = Integer.parseInt(todaysDate.substring(3, 5));
                int yearNow = Integer.parseInt(dateOneMonthBefore.substring(6));
                int yearThen = Integer.parseInt(todaysDate.substring(6));
                if (yearThen != yearNow && monthThen != monthNow){
                    newMonthCame = true;
                }
            } catch (Exception ee){
                Log.d("SWERR", "Datelerin parse edilen yerleri yanlış");
            }

        }else{
            Log.d("SWERR", "Dateler null gelmemesi ya da sizeının 10 olması lazım.");
        }
        return newMonthCame;
    }


}
