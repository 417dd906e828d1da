/*
 * Helpers shared by the fragments of this tab that keep the locally stored offline list and
 * download records in step with server items. The two offline...Control methods change a
 * caller-owned list of OfflineMagazine in place, either retagging entries whose id matches or
 * appending a new entry, and then write the whole list through SharedPrefUtils. The two
 * fileExistInStorageControl overloads remove a download record through DownloadCheckService when
 * the item's file is no longer on disk. Every method does nothing when downloadInfo is null.
 * Exceptions from the per-entry checks and the delete calls are recorded to Crashlytics and not
 * passed to the caller.
 */
package com.meltemex.dergilik.fragments.benimkilerTabbar;

import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltemex.dergilik.models.DownloadInfo;
import com.meltemex.dergilik.models.Magazine;
import com.meltemex.dergilik.models.NewspaperDetail;
import com.meltemex.dergilik.models.OfflineMagazine;
import com.meltemex.dergilik.services.DownloadCheckService;
import com.meltemex.dergilik.utils.AppUtils;
import com.meltemex.dergilik.utils.SharedPrefUtils;

import java.io.File;
import java.util.List;

import unnamed.DergilikLogger;

public class BaseBenimkilerFragment extends Fragment {
    // Drops the download record when the file is no longer on disk.
    public void fileExistInStorageControl(NewspaperDetail newspaper, File file, DownloadInfo downloadInfo) {
        // Acts only when both hold: the file is missing and a download record exists; the id is
        // turned into a string key by appending "", so 812 becomes "812".
        if (!file.exists()) {
            if (downloadInfo != null) {
                try {
                    DergilikLogger.logDebug( " BaseBenimkilerFragment - dergi silme basarili ");
                    try {
                        // Any exception from deleteDownload is recorded and printed here rather
                        // than rethrown, so the caller carries on.
                        DownloadCheckService.deleteDownload(newspaper.getId()
                                + "", getContext());
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    System.err.println("Problem writing to the file statsTest.txt");
                }
            }
        }
    }

    // Updates the stored offline list with the given magazine, adding it if missing.
    public void offlineMagazineControl(List<OfflineMagazine> magazines, Magazine magazine
            , DownloadInfo downloadInfo, String type) {
        // With a null downloadInfo the list is neither changed nor saved.
        if (downloadInfo != null) {
            DergilikLogger.logDebug( " BaseBenimkilerFragment -  offline dergiler kontrolu ");
            boolean finderMagazine = false ;
            // The scan does not stop at the first hit, so every entry with a matching id gets the
            // new type.
            for (OfflineMagazine offlineMagazine : magazines) {
                try {
                    // Entries with an id of 0 or below are skipped; a null entry is reported as a
                    // NullPointerException and the scan continues.
                    if (offlineMagazine != null && offlineMagazine.getMagazineId() > 0) {
                        if (magazine.getMagazineId() == offlineMagazine.getMagazineId()) {
                            finderMagazine = true;
                            offlineMagazine.setType(type);
                        }
                    } else {
                        if (offlineMagazine == null) {
                            FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
                        }
                    }
                } catch (Exception e) {
                    // A failing entry is recorded and logged, and the loop moves on to the next
                    // one.
                    FirebaseCrashlytics.getInstance().recordException(e);
                    DergilikLogger.logDebug( " BaseBenimkilerFragment -  offline dergiler kontrolu hatasi 1 - " + e);
                }
            }

            // Example: with stored ids 5 and 7, magazine 9 matches nothing, so a new entry for 9
            // with the given type is appended, giving three entries; magazine 7 would only retag
            // entry 7.
            if(!finderMagazine){
                try {
                    DergilikLogger.logDebug( " BaseBenimkilerFragment -  offline dergiler online" +
                            " dergiler ile esitleniyor - Magazin Id - " + magazine.getMagazineId());
                    magazines.add(new OfflineMagazine(magazine.getMagazineId(), magazine.getTitle(),
                            magazine.getThumbnailUrl(), magazine.getTerm(), type));
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    DergilikLogger.logDebug( " BaseBenimkilerFragment -  offline dergiler kontrolu hatasi 2 - " + e);
                }
            }
            // The whole list, including the in-place changes, is saved on every call, and a caller
            // that passes the same list for several items sees earlier additions on later calls.
            SharedPrefUtils.getInstance().setOfflineMagazines(magazines);
        }
    }

    /**
     * Newspaper counterpart of offlineMagazineControl: the newspaper id is compared with the
     * stored magazineId, so both kinds share one id space in the list, and the type is always
     * "NEWSPAPER".
     */
    public void offlineNewspaperControl(List<OfflineMagazine> magazines, NewspaperDetail newspaperDetail,
                                           DownloadInfo downloadInfo) {
        if (downloadInfo != null) {
            boolean finderMagazine = false;
            for (OfflineMagazine offlineMagazine : magazines) {
                try {
                    if (offlineMagazine != null && offlineMagazine.getMagazineId() > 0) {
                        if (newspaperDetail.getId() == offlineMagazine.getMagazineId()) {
                            finderMagazine = true;
                            offlineMagazine.setType("NEWSPAPER");
                        }
                    } else {
                        if (offlineMagazine == null) {
                            FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
                        }
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    DergilikLogger.logDebug( " BaseBenimkilerFragment -  offline dergiler kontrolu hatasi 1 - " + e);
                }
            }

            if(!finderMagazine){
                try {
                    DergilikLogger.logDebug( " BaseBenimkilerFragment -  offline dergiler online dergiler ile esitleniyor -" +
                            " Magazin Id - " + newspaperDetail.getId());
                    // The issue is formatted with AppUtils.formatDate using the host activity, and
                    // the result serves as both the title and the term of the new entry.
                    String newspaperTitle = AppUtils.formatDate(newspaperDetail.getIssue(), false, getActivity());

                    magazines.add(new OfflineMagazine(newspaperDetail.getId(), newspaperTitle, newspaperDetail.getThumbnail(),
                            newspaperTitle, "NEWSPAPER"));
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    DergilikLogger.logDebug( " BaseBenimkilerFragment -  offline dergiler kontrolu hatasi 2 - " + e);
                }
            }
            SharedPrefUtils.getInstance().setOfflineMagazines(magazines);
        }
    }

    /**
     * Magazine overload of the newspaper check above, keyed by the magazine id.
     */
    public void fileExistInStorageControl(Magazine magazine, File file, DownloadInfo downloadInfo) {
        if (!file.exists()) {
            if (downloadInfo != null) {
                try {
                    System.out.println("huu success delete");
                    DergilikLogger.logDebug( " BaseBenimkilerFragment - dergi silme basarili ");

                    try {
                        DownloadCheckService.deleteDownload(magazine.getMagazineId()
                                + "", getContext());
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    System.err.println("Problem writing to the file statsTest.txt");
                }
            }
        }
    }
}
