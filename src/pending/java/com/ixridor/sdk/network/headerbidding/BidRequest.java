/*
 * Holds a CoreParameterController and a placement type, which BidLoader reads directly through
 * package-private fields. Builder collects the settings into a controller, and build() refuses to
 * produce a request until a master tag has been set.
 */
package com.ixridor.sdk.network.headerbidding;

import com.ixridor.sdk.network.controllers.CoreParameterController;
import com.ixridor.sdk.network.entities.AdformEnum;
import com.ixridor.sdk.utils.AdSize;

public class BidRequest {

    CoreParameterController coreParameterController;
    AdformEnum.PlacementType placementType;

    /**
     * Package-private, so outside code obtains instances through Builder.
     */
    BidRequest(CoreParameterController coreParameterController, AdformEnum.PlacementType placementType) {
        this.coreParameterController = coreParameterController;
        this.placementType = placementType;
    }


    public static class Builder {
        /**
         * Defaults to INLINE; a VIDEO placement passes build() but is rejected later by
         * BidLoader's constructor.
         */
        protected AdformEnum.PlacementType placementType = AdformEnum.PlacementType.INLINE;
        /**
         * Each Builder owns one controller, and every request it builds shares that controller.
         * Setter calls made after build therefore also change requests that were already built.
         */
        protected CoreParameterController coreParameterController = new CoreParameterController();

        public Builder() {
        }


        public Builder setMasterTag(int masterTag) {
            coreParameterController.setMasterTagId(masterTag);
            return this;
        }

        public Builder setAdSize(AdSize adSize) {
            coreParameterController.setAdSize(adSize);
            return this;
        }

        public Builder setSupportedSizes(AdSize... adSizes) {
            coreParameterController.setSupportedAdSizes(adSizes);
            return this;
        }

        public Builder setPlacementType(AdformEnum.PlacementType placementType) {
            this.placementType = placementType;
            return this;
        }

        public Builder setEnableAdditionalDimensions(boolean enable) {
            coreParameterController.setEnableAdditionalDimensions(enable);
            return this;
        }


        /**
         * Takes milliseconds; BidLoader schedules a timeout only when the value is positive.
         */
        public Builder setBidTimeOut(int timeOutMillis) {
            coreParameterController.setRequestTimeOut(timeOutMillis);
            return this;
        }


        /**
         * Creates new instance of BidRequest
         *
         * @return BidRequest instance
         */
        public BidRequest build() {
            // A master tag id of -1 counts as unset and makes the build fail.
            if (coreParameterController.getMasterTagId() == -1) {
                throw new IllegalStateException("Master tag is not set");
            }

            return new BidRequest(coreParameterController, placementType);
        }
    }
}
