/*
 * Loads a publication's detail asynchronously with Retrofit and passes the parsed body to a
 * DetailCallback. A postType of 1 calls the magazine endpoint and reports through
 * onMagazineLoaded. A postType of 2 calls the newspaper endpoint and reports through
 * onNewspaperLoaded.
 */
package com.meltemex.dergilik.utils;

import com.meltemex.dergilik.models.responses.ResponseGazeteDetay;
import com.meltemex.dergilik.models.responses.ResponseMagazineDetail;
import com.meltemex.dergilik.network.ServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PublicationDetailFetcher {

    public static void fetchDetail(int issueId, int postType, DetailCallback callback) {
        // Any other postType sends no request, so the callback is never invoked.
        if (postType == 1) {
            ServiceFactory.getMagazineService().getMagazine(issueId).enqueue(new Callback<ResponseMagazineDetail>() {
                @Override
                public void onResponse(Call<ResponseMagazineDetail> call, final Response<ResponseMagazineDetail> response) {
                    // Only a 2xx response with a non-null body reaches the callback. For error
                    // responses, empty bodies and network failures (onFailure does nothing), the
                    // callback is not invoked.
                    if (response.isSuccessful() && response.body() != null) {
                        callback.onMagazineLoaded(response.body());
                    }
                }

                @Override
                public void onFailure(Call<ResponseMagazineDetail> call, Throwable t) {

                }

            });
        } else if (postType == 2) {
            ServiceFactory.getNewspaperService().getNewsPaper(issueId).enqueue(new Callback<ResponseGazeteDetay>() {
                @Override
                public void onResponse(Call<ResponseGazeteDetay> call, final Response<ResponseGazeteDetay> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        callback.onNewspaperLoaded(response.body());
                    }
                }

                @Override
                public void onFailure(Call<ResponseGazeteDetay> call, Throwable t) {

                }

            });
        }
    }

    /**
     * At most one method is called per request, and which one depends on the postType passed to
     * fetchDetail.
     */
    public interface DetailCallback {

        void onMagazineLoaded(ResponseMagazineDetail response);

        void onNewspaperLoaded(ResponseGazeteDetay response);

    }

}
