package unnamed;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.util.Pair;

import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException;
import com.pspdfkit.internal.fh;
import com.pspdfkit.internal.ih;
import com.pspdfkit.internal.jni.NativeAnnotation;
import com.pspdfkit.internal.jni.NativeAnnotationManager;
import com.pspdfkit.internal.jni.NativeResourceManager;
import com.pspdfkit.internal.ph;
import com.pspdfkit.internal.sb;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;
import com.pspdfkit.utils.EdgeInsets;
import com.pspdfkit.utils.PdfLog;
import com.pspdfkit.utils.Size;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.d;

import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * All state lives in properties under integer keys. The annotation counts as attached when both
 * document and the native holder are set and the native annotation has an id.
 */
public abstract class Annotation {

    protected static final Size defaultSize = new Size(16, 16);

    private static final boolean assertionsOff = true;
    @NonNull
    final com.pspdfkit.internal.j0 properties = new com.pspdfkit.internal.j0((id, oldValue, newValue)
            -> Annotation.this.notifyPropertyChanged(id, oldValue, newValue));
    @NonNull
    private final ph<fh> propertyChangeListeners = new ph<>();

    @NonNull
    private final ph<AnnotationProviderListeners.AnnotationUpdatedListener> updateListeners =
            new ph<AnnotationProviderListeners.AnnotationUpdatedListener>();

    @Nullable sb document = null;
    @Nullable private com.pspdfkit.internal.r0 nativeAnnotationHolder = null;
    private boolean pendingContentSize;

    private boolean syncPending = false;

    @Nullable private FormElement formElement;

    @Nullable private com.pspdfkit.internal.u4 annotationResource;

    private final com.pspdfkit.internal.n0 internalAdapter = new com.pspdfkit.internal.n0() {

        private Disposable resultHandler;

        @Nullable private com.pspdfkit.internal.y5 soundAnnotationState;
        private d<Annotation> updateSubject = d.c();

        @Override
        public void addOnAnnotationPropertyChangeListener(@NonNull fh listener) {
            Annotation.this.propertyChangeListeners.a(listener);
        }

        @Override
        public void addOnAnnotationUpdatedListener(@NonNull AnnotationProviderListeners.AnnotationUpdatedListener listener) {
            Annotation.this.updateListeners.a(listener);
        }

        @Override
        public void adjustBoundsForRotation(float factor) {
            RectF internalContentSize = getInternalAdapter().getContentSize(null);
            if (internalContentSize != null) {
                if (getInternalAdapter().needsFlippedContentSize()) {
                    // On pages turned 90 or 270 degrees, width and height are swapped. The right
                    // edge comes out negative, so the sort() below is needed before reading
                    // width() and height().
                    internalContentSize = new RectF(0, 0, -internalContentSize.height(), internalContentSize.width());
                }
                internalContentSize.sort();

                RectF bounding = getBoundingBox();
                bounding.sort();

                // Computes the axis-aligned box that holds the content rectangle after rotation.
                // Width is |w·cos θ| + |h·sin θ| and height is |w·sin θ| + |h·cos θ|. Content of
                // 100x50 gives 50x100 at 90°, and about 106.1x106.1 at 45°.
                double theta = Math.toRadians(getRotation());
                float width = (float) (Math.abs(internalContentSize.width() * Math.cos(theta)) + Math.abs(internalContentSize.height() * Math.sin(theta)));
                float height = (float) (Math.abs(internalContentSize.width() * Math.sin(theta)) + Math.abs(internalContentSize.height() * Math.cos(theta)));

                // The box stays centred on the old centre and is scaled by factor. Top is centre
                // plus half the height because the y axis points up in PDF space.
                setBoundingBox(new RectF(
                        bounding.centerX() - width * factor / 2,
                        bounding.centerY() + height * factor / 2,
                        bounding.centerX() + width * factor / 2,
                        bounding.centerY() - height * factor / 2));
            }
        }

        @Override
        public void clearModified() {
            properties.a();
            if (annotationResource != null) {
                annotationResource.c();
            }
        }

        @Override
        public void clearTextShouldFit() {
            NativeAnnotation nativeAnnotation = getNativeAnnotation();
            if (nativeAnnotation == null) {
                throw new IllegalStateException("Can't clear shouldFit flag on an annotation that is not attached to a document.");
            }
            nativeAnnotation.setAdditionalDataBoolean("web/freetext/isFitting", null, false);
        }

        public void setAnnotationIdValue(int value) {
            properties.a(0, value);
        }

        @Override
        public void ensureAnnotationCanBeAttachedToDocument(@NonNull sb documentSource) {
            if (isAttached()) {
                throw new IllegalStateException("Can't add an annotation that is already attached to a document.");
            }

            checkReplyDocument(documentSource);
        }

        public void setUuidValue(@Nullable String uuid) {
            properties.a(20, uuid);
        }

        @Nullable
        @Override
        public Action getAction() {
            return properties.a(3000, Action.class);
        }

        @Nullable
        @Override
        public Action getAdditionalAction(@NonNull ActionEvent event) {
            com.pspdfkit.internal.w0 additionalActions = getAdditionalActions();
            return additionalActions != null ? additionalActions.a(event) : null;
        }

        @Nullable
        @Override
        public com.pspdfkit.internal.w0 getAdditionalActions() {
            return properties.a(3001, com.pspdfkit.internal.w0.class);
        }

        @Nullable
        @Override
        public String getAdditionalData(@NonNull String name) {
            NativeAnnotation nativeAnnotation = getNativeAnnotation();
            if (nativeAnnotation == null) {
                throw new IllegalStateException("Can't get additional data on an annotation that is not attached to a document.");
            }
            return nativeAnnotation.getAdditionalDataString(name);
        }

        @Nullable
        @Override
        public com.pspdfkit.internal.u4 getAnnotationResource() {
            return annotationResource;
        }

        @Nullable
        @Override
        public RectF getContentSize(@Nullable RectF outRect) {
            RectF contentSize = properties.a(22, RectF.class);
            if (contentSize != null) {
                if (outRect == null) {
                    outRect = new RectF();
                }
                outRect.set(contentSize);
                return outRect;
            }
            return null;
        }

        @Override
        public Annotation getCopy() {
            return Annotation.this.createCopy();
        }

        @NonNull
        @Override
        public EdgeInsets getEdgeInsets() {
            return properties.a(1007, EdgeInsets.class, new EdgeInsets());
        }

        @Nullable
        @Override
        public String getInReplyToUuid() {
            return properties.d(21);
        }

        @Nullable
        @Override
        public sb getInternalDocument() {
            return document;
        }

        @Nullable
        @Override
        public NativeAnnotation getNativeAnnotation() {
            // The field is read once into a local, so a detach between the check and the use can't
            // leave it null.
            com.pspdfkit.internal.r0 holder = nativeAnnotationHolder;
            return holder == null ? null : holder.getNativeAnnotation();
        }

        @NonNull
        @Override
        public NativeAnnotationManager getNativeAnnotationManager() {
            if (!isAttached()) {
                throw new IllegalStateException("Can't access NativeAnnotationManager when annotation is not attached!");
            }
            //noinspection ConstantConditions
            return ((com.pspdfkit.internal.k0) document.getAnnotationProvider()).e();
        }

        @NonNull
        @Override
        public NativeResourceManager getNativeResourceManager() {
            if (!isAttached()) {
                throw new IllegalStateException("Can't access NativeResourceManager when annotation is not attached!");
            }
            //noinspection ConstantConditions
            return ((com.pspdfkit.internal.k0) document.getAnnotationProvider()).f();
        }

        @Override
        public int getPageRotation() {
            if (getInternalDocument() != null) {
                //noinspection ConstantConditions
                return getInternalDocument().getPageRotation(getPageIndex());
            } else {
                return 0;
            }
        }

        @NonNull
        @Override
        public com.pspdfkit.internal.j0 getProperties() {
            return properties;
        }

        @NonNull
        @Override
        public List<com.pspdfkit.internal.a8> getQuadrilaterals() {
            // noinspection unchecked
            List<com.pspdfkit.internal.a8> quadrilaterals =
                    properties.a(5001, List.class);
            // The empty list returned when nothing is stored is a new list, so adding to it
            // changes nothing.
            return quadrilaterals == null ? new ArrayList<>() : quadrilaterals;
        }

        @Override
        public int getRotation() {
            // With nothing stored under key 18 the default 0 makes this return 360, not 0. The cos
            // and sin in adjustBoundsForRotation treat 360 the same as 0.
            return 360 - properties.a(18, 0);
        }

        @Nullable
        @Override
        public com.pspdfkit.internal.y5 getSoundAnnotationState() {
            return soundAnnotationState;
        }

        @Override
        public boolean getTextShouldFit() {
            NativeAnnotation nativeAnnotation = getNativeAnnotation();
            if (nativeAnnotation == null) {
                // Returns false while detached, whereas setTextShouldFit and clearTextShouldFit
                // throw.
                return false;
            }
            Boolean shouldFit = nativeAnnotation.getAdditionalDataBoolean("web/freetext/isFitting");
            return shouldFit != null && shouldFit;
        }

        @NonNull
        @Override
        public String getUuid() {
            // Locks properties so that two threads can't each create a UUID and store different
            // ones.
            synchronized (properties) {
                String uuid = (String) properties.d(20);
                if (uuid == null) {
                    uuid = com.pspdfkit.internal.e0.s().a();
                    setUuidValue(uuid);
                }
                return uuid;
            }
        }

        @NonNull
        @Override
        public AnnotationToolVariant getVariant() {
            String variant = properties.d(26);
            if (variant != null) {
                return AnnotationToolVariant.b(variant);
            }
            return AnnotationToolVariant.a();
        }

        @Override
        public boolean needsFlippedContentSize() {
            // Always false while detached, because getPageRotation then returns 0.
            int rotation = getPageRotation();
            return rotation == 90 || rotation == 270;
        }

        @Override
        public boolean needsSyncingWithCore() {
            com.pspdfkit.internal.u4 signatureResource = annotationResource;
            return properties.c() || (signatureResource != null && signatureResource.e());
        }

        @Override
        public void notifyAnnotationCreated() {
            for (AnnotationProviderListeners.AnnotationUpdatedListener listener : updateListeners) {
                listener.onAnnotationCreated(Annotation.this);
            }
        }

        @Override
        public void notifyAnnotationRemoved() {
            for (AnnotationProviderListeners.AnnotationUpdatedListener listener : updateListeners) {
                listener.onAnnotationRemoved(Annotation.this);
            }
        }

        @Override
        public void notifyAnnotationUpdated() {
            for (AnnotationProviderListeners.AnnotationUpdatedListener listener : updateListeners) {
                listener.onAnnotationUpdated(Annotation.this);
            }
        }

        @Override
        public final void onAttachToDocument(@NonNull sb attachedDocument,
            @NonNull com.pspdfkit.internal.r0 nativeAnnotationHolder, boolean hasResourceManager) {
            synchronized (Annotation.this) {
                Annotation.this.document = attachedDocument;
                Annotation.this.nativeAnnotationHolder = nativeAnnotationHolder;

                // document and nativeAnnotationHolder must be assigned before this call, because
                // requireNativeAnnotation throws while the holder is null.
                NativeAnnotation nativeAnnotation = requireNativeAnnotation();
                // Keep the stored annotation id in line with the id of the bound native annotation.
                int nativeAnnotationId = (int) com.pspdfkit.internal.d.b(nativeAnnotation.getAnnotationId(), "The bound native annotation was not attached to a document.").longValue();
                int currentAnnotationId = Annotation.this.properties.a(0, Integer.MIN_VALUE);
                if (currentAnnotationId != nativeAnnotationId) {
                    Annotation.this.properties.a(0, nativeAnnotationId);
                }

                // A size flagged while detached is transposed now that the page rotation is known.
                // The new rect has left 0, top = old width, right = old height and bottom 0. For
                // example, 40 wide and 10 high becomes right 10 and top 40.
                if (Annotation.this.pendingContentSize && needsFlippedContentSize()) {
                    RectF uiContentSize = Annotation.this.properties.a(22, RectF.class);
                    if (uiContentSize != null) {
                        Annotation.this.properties.a(22,
                                new RectF(0, uiContentSize.width(), uiContentSize.height(), 0));
                    }
                }
                // The flag is cleared even when no flip happened, so a size is transposed at most
                // once.
                Annotation.this.pendingContentSize = false;

                // A form element set while detached is registered with the provider here.
                // setFormElement only does that itself when a document is present.
                if (Annotation.this.formElement != null) {
                    ((com.pspdfkit.internal.k0) attachedDocument.getAnnotationProvider()).d().b(Annotation.this);
                }
                // Pushes properties to the native object without asking for a core sync.
                synchronizeToNativeObjectIfAttached(false);
            }
        }

        @Override
        public void onDetachedFromDocument() {
            // document is cleared first, so isAttached is false for the rest of the teardown.
            Annotation.this.document = null;
            Annotation.this.properties.a(0, Integer.MIN_VALUE);
            Annotation.this.properties.e(17);
            Annotation.this.nativeAnnotationHolder.release();
            Annotation.this.nativeAnnotationHolder = null;

            if (annotationResource != null) {
                annotationResource.d();
            }
        }

        @Override
        public void prepareForCopy() {
            // Integer.MIN_VALUE is the "none" value that getPageIndex and getAnnotationId2 return
            // by default.
            setPageIndex(Integer.MIN_VALUE);
            setAnnotationIdValue(Integer.MIN_VALUE);

            // The new UUID goes into key 20 before getUuid is read. Otherwise setUuid would copy
            // the old value into key 2.
            setUuidValue(com.pspdfkit.internal.e0.s().a());
            Annotation.this.setUuid(getUuid());
            // The copy keeps no reply link.
            properties.e(21);
            properties.e(17);
        }

        @Override
        public void removeOnAnnotationPropertyChangeListener(@NonNull fh listener) {
            Annotation.this.propertyChangeListeners.c(listener);
        }

        @Override
        public void removeOnAnnotationUpdatedListener(@NonNull AnnotationProviderListeners.AnnotationUpdatedListener listener) {
            Annotation.this.updateListeners.c(listener);
        }

        @NonNull
        @Override
        public NativeAnnotation requireNativeAnnotation() {
            com.pspdfkit.internal.r0 holder = nativeAnnotationHolder;
            if (holder == null) {
                throw new IllegalStateException("Can't retrieve native annotation since nativeAnnotationHolder was null.");
            }
            return holder.getNativeAnnotation();
        }

        @Override
        public void setAction(@Nullable Action action) {
            properties.a(3000, action);
            synchronizeToNativeObjectIfAttached();
        }

        @Override
        public void setAdditionalAction(@NonNull ActionEvent event, @Nullable Action action) {
            com.pspdfkit.internal.w0 additionalActions = getAdditionalActions();
            // With no existing set and a null action this returns early, so clearing an action
            // never creates an empty set.
            if (additionalActions == null && action == null) {
                return;
            }
            if (additionalActions == null) {
                additionalActions = new com.pspdfkit.internal.w0(0, 1);
                properties.a(3001, additionalActions);
            }
            additionalActions.a(event, action);
            if (additionalActions.c()) {
                properties.a(3001, (Object) null);
            } else {
                properties.f(3001);
            }

            synchronizeToNativeObjectIfAttached();
        }

        @Override
        public void setAdditionalData(@NonNull String name, @Nullable String data, boolean mayBeShared) {
            NativeAnnotation nativeAnnotation = getNativeAnnotation();
            if (nativeAnnotation == null) {
                throw new IllegalStateException("Can't set additional data on an annotation that is not attached to a document.");
            }
            nativeAnnotation.setAdditionalDataString(name, data, mayBeShared);
        }

        @Override
        public void setAnnotationResource(@Nullable com.pspdfkit.internal.u4 resource) {
            // The old resource gets the same d() call that onDetachedFromDocument makes before it
            // is replaced.
            if (annotationResource != null) {
                annotationResource.d();
            }
            annotationResource = resource;
        }

        // If the annotation is attached and the page is turned 90 or 270 degrees, an unnormalised
        // size is transposed right away. If it is detached, the page rotation is unknown:
        // getPageRotation gives 0. In that case the size is stored as given and flagged, and
        // onAttachToDocument transposes it later.
        @Override
        public void setContentSize(@Nullable RectF contentSize, boolean requiresNormalization) {
            RectF size = new RectF(contentSize);
            com.pspdfkit.internal.d.a(size);
            if (isAttached()) {
                if (needsFlippedContentSize() && !requiresNormalization) {
                    // transpose width and height
                    Annotation.this.properties.a(22,
                            new RectF(0, size.width(), size.height(), 0));
                } else {
                    Annotation.this.properties.a(22, size);
                }
                pendingContentSize = false;
            } else {
                // pendingContentSize is only ever set on this path. A size that needs
                // normalisation clears the flag.
                Annotation.this.properties.a(22, size);
                pendingContentSize = !requiresNormalization;
            }
        }

        @Override
        public void setEdgeInsets(@NonNull EdgeInsets edgeInsets) {
            com.pspdfkit.internal.d.a(edgeInsets, "edgeInsets", null);
            properties.a(1007, edgeInsets);
        }

        @Override
        public void setInReplyToUuid(@Nullable String replyToUuid) {
            properties.a(21, replyToUuid);
        }

        @Override
        public void setIsSignature(boolean isSignature) {
            properties.a(2000, isSignature);
        }

        @Override
        public void setPageIndex(int pageIndex) {
            properties.a(1, pageIndex);
        }

        @Override
        public void setPointsWithoutCoreSync(@NonNull List<PointF> points) {
            if (Annotation.this instanceof PointsAnnotation) {
                // A line uses only the first two points, so fewer than two throws
                // IndexOutOfBoundsException. Annotations that are not PointsAnnotation are
                // ignored.
                if (Annotation.this instanceof LineAnnotation) {
                    properties.a(100, LineAnnotation.createLinePoints(points.get(0), points.get(1)));
                } else {
                    properties.a(103, points);
                }

                PointsAnnotation polygonLikeAnnotation = (PointsAnnotation) Annotation.this;

                Pair<LineEndType, LineEndType> lineEnds = polygonLikeAnnotation.getLineEnds();
                // The box is fitted to the points only when neither end has a line end decoration.
                // Otherwise the change goes through a native sync.
                if (lineEnds.first == LineEndType.NONE &&
                    lineEnds.second == LineEndType.NONE) {
                    float minX = Float.MAX_VALUE;
                    float maxX = -Float.MAX_VALUE;

                    float minY = Float.MAX_VALUE;
                    float maxY = -Float.MAX_VALUE;
                    for (PointF point : polygonLikeAnnotation.getPoints()) {
                        minX = Math.min(point.x, minX);
                        maxX = Math.max(point.x, maxX);

                        minY = Math.min(point.y, minY);
                        maxY = Math.max(point.y, maxY);
                    }
                    RectF boundingBox = new RectF(minX, minY, maxX, maxY);
                    boundingBox.sort();

                    // Grow the box by half the stroke width on each side.
                    final float strokeWidthAdjustment = -(com.pspdfkit.internal.d5.a(Annotation.this) / 2.0f);
                    // If d5.a returns 4, the adjustment is -2, and (10,20)-(50,60) becomes
                    // (8,18)-(52,62).
                    boundingBox.inset(strokeWidthAdjustment, strokeWidthAdjustment);
                    setBoundingBox(boundingBox);
                } else {
                    synchronizeToNativeObjectIfAttached();
                }
            }
        }

        @Override
        public void setProperties(@NonNull com.pspdfkit.internal.j0 properties) {
            Annotation.this.properties.a(new com.pspdfkit.internal.j0(properties));
        }

        @Override
        public void setQuadrilaterals(@NonNull List<com.pspdfkit.internal.a8> quadrilaterals) {
            com.pspdfkit.internal.d.a(quadrilaterals, "Annotation quadrilaterals", null);
            com.pspdfkit.internal.d.a(quadrilaterals, "Annotation quadrilaterals may not contain null elements.");

            // Stores a copy, so later changes to the caller's list are not seen here.
            properties.a(5001, new ArrayList<>(quadrilaterals));
            getInternalAdapter().synchronizeToNativeObjectIfAttached();
        }

        @Override
        public void setRotation(int degrees) {
            // Stores 360 minus the angle, and getRotation subtracts from 360 again, so the two
            // cancel out. For example, 90 is stored as 270 and read back as 360 - 270 = 90. Java's
            // % keeps the sign, so -90 is stored as 450 and read back as -90, and 360 is stored as
            // 360 and read back as 0.
            properties.a(18, 360 - degrees % 360);
        }

        @Override
        public void setSoundAnnotationState(@Nullable com.pspdfkit.internal.y5 soundAnnotationState) {
            this.soundAnnotationState = soundAnnotationState;
        }

        @Override
        public void setTextShouldFit(boolean shouldFit) {
            NativeAnnotation nativeAnnotation = getNativeAnnotation();
            if (nativeAnnotation == null) {
                throw new IllegalStateException("Can't set shouldFit flag on an annotation that is not attached to a document.");
            }
            // Attachment is checked before type, so a detached annotation of another type gets the
            // attachment error.
            if (Annotation.this.getType() != AnnotationType.FREETEXT) {
                throw new IllegalStateException("shouldFit flag can be set only on free-text annotations.");
            }
            nativeAnnotation.setAdditionalDataBoolean("web/freetext/isFitting", shouldFit, false);
        }

        @Override
        public void setVariant(@Nullable AnnotationToolVariant variant) {
            if (variant == null) {
                Annotation.this.properties.e(26);
            } else {
                Annotation.this.properties.a(26, variant.d());
            }
        }

        @Override
        public void synchronizeFromNativeObjectIfAttached() {
            if (isAttached()) {
                //noinspection ConstantConditions
                Annotation.this.properties.a(getNativeAnnotationManager(), getNativeAnnotation());
            }
        }

        @Override
        public final boolean synchronizeToNativeObjectIfAttached() {
            return synchronizeToNativeObjectIfAttached(true, false);
        }

        @Override
        public final boolean synchronizeToNativeObjectIfAttached(boolean syncWithCore) {
            return synchronizeToNativeObjectIfAttached(syncWithCore, false);
        }

        @Override
        public boolean synchronizeToNativeObjectIfAttached(boolean syncWithCore, boolean isLiveResize) {
            boolean propertiesPendingChanges = false;
            if (isAttached()) {
                // The three checks below are joined with a non-short-circuit |. Every one of them
                // runs even when an earlier one already reports a change. Changing this to ||
                // would skip the later calls.
                boolean needsChangeBecauseOfSynchronization = checkProviderChanges();
                //noinspection ConstantConditions
                propertiesPendingChanges = needsChangeBecauseOfSynchronization |
                        properties.a(document.getAnnotationProvider(), requireNativeAnnotation()) |
                        resourceNeedsSync();
                // Returns whether changes were pending even when syncWithCore is false. It always
                // returns false while detached.
                if (propertiesPendingChanges && syncWithCore) {
                    // During a live resize, one subscription is made lazily and then reused. Each
                    // call only emits on the subject, so the provider sync runs on the main thread
                    // at most once per 500 ms, with the latest emission.
                    if (isLiveResize) {
                        if (resultHandler == null) {
                            resultHandler = updateSubject.throttleLatest(500, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(this::syncAnnotation);
                        }
                        updateSubject.onNext(Annotation.this);
                    } else {
                        // A normal sync sets resultHandler to null before handing the annotation
                        // to the provider. The next live resize then subscribes again.
                        com.pspdfkit.internal.d.a(resultHandler);
                        resultHandler = null;
                        //noinspection ConstantConditions
                        ((com.pspdfkit.internal.k0) document.getAnnotationProvider()).j(Annotation.this);
                    }
                }
            }
            return propertiesPendingChanges;
        }

        private void syncAnnotation(Annotation annotation) throws Exception {
            //noinspection ConstantConditions
            ((com.pspdfkit.internal.k0) document.getAnnotationProvider()).j(Annotation.this);
        }

        private boolean resourceNeedsSync() {
            synchronized (Annotation.this) {
                return (annotationResource != null && annotationResource.g());
            }
        }

        private boolean checkProviderChanges() {
            // Uses the same monitor as onAttachToDocument. document is dereferenced without a
            // check, so this may only run after isAttached.
            synchronized (Annotation.this) {
                return document.getAnnotationProvider().a(Annotation.this) | ((annotationResource != null) && annotationResource.h());
            }
        }
    };

    Annotation(int pageIndex) {
        initDefaults();
        properties.a(1, pageIndex);
    }

    /**
     * Defaults are set before the source properties are applied. When changes are not preserved,
     * the last call is the same no-argument call that clearModified makes.
     */
    Annotation(@NonNull com.pspdfkit.internal.j0 sourceProperties, boolean preserveChanges) {
        initDefaults();
        if (preserveChanges) {
            properties.b(sourceProperties);
        } else {
            properties.a(sourceProperties);
            properties.a();
        }
    }

    private void notifyPropertyChanged(int propertyId, Object oldValue, Object newValue) {
        for (fh listener : this.propertyChangeListeners) {
            listener.onAnnotationPropertyChange(this, propertyId, oldValue, newValue);
        }
    }

    /**
     * Only logs and never throws. Documents are compared by reference, and there is no warning
     * when the target is detached or either side has no document.
     */
    private void checkReplyDocument(@Nullable sb documentSource) {
        if (this.replyTo != null && documentSource != null && this.replyTo.isAttached()
                && this.replyTo.document != documentSource) {
            PdfLog.w("PSPDFKit.Annotations", "Annotation and "
                            + "its reply are attached to different documents. This can produce "
                            + "unexpected results. Annotation: %s Reply: %s", this.replyTo, this);
        }
    }

    @Nullable private Annotation replyTo;
    @Nullable private AnnotationProviderListeners.AnnotationUpdatedListener replyUpdateListener;

    private void updateCloudyBorder() {
        final float intensity = getBorderEffectIntensity();
        // Written as !(intensity > 0) so that NaN also returns here, as well as zero and negative
        // values.
        if (getBorderEffect() != BorderEffect.CLOUDY || !(intensity > 0)) {
            return;
        }
        final RectF boundingBox = getBoundingBox();
        final EdgeInsets contentEdgeInsets = getInternalAdapter().getEdgeInsets();
        // First takes off the insets added by the previous cloudy pass. In PDF space top is above
        // bottom, so top is lowered and bottom is raised. Because of this undo step, repeated
        // calls don't keep growing the box.
        boundingBox.left += contentEdgeInsets.left;
        boundingBox.top -= contentEdgeInsets.top;
        boundingBox.right -= contentEdgeInsets.right;
        boundingBox.bottom += contentEdgeInsets.bottom;
        // The box then grows by intensity × 4.25 on every side. inset(-c, c) widens left and
        // right, and with top above bottom it also raises top and lowers bottom. Intensity 2 gives
        // 8.5, so left 100, right 200, top 300, bottom 200 becomes 91.5, 208.5, 308.5, 191.5.
        final float cloudyInset = intensity * 4.25F;
        boundingBox.inset(-cloudyInset, cloudyInset);
        setBoundingBox(boundingBox);
        // Records the same amount as edge insets so the next pass can remove it.
        final EdgeInsets edgeInsets = new EdgeInsets(cloudyInset, cloudyInset, cloudyInset, cloudyInset);
        getInternalAdapter().setEdgeInsets(edgeInsets);
        getInternalAdapter().synchronizeToNativeObjectIfAttached();
    }

    private void removeCloudyBorder() {
        final RectF boundingBox = getBoundingBox();
        final EdgeInsets contentEdgeInsets = getInternalAdapter().getEdgeInsets();
        boundingBox.left += contentEdgeInsets.left;
        boundingBox.top -= contentEdgeInsets.top;
        boundingBox.right -= contentEdgeInsets.right;
        boundingBox.bottom += contentEdgeInsets.bottom;
        setBoundingBox(boundingBox);
        getInternalAdapter().setEdgeInsets(new EdgeInsets());
        getInternalAdapter().synchronizeToNativeObjectIfAttached();
    }

    /**
     * Pushes pending changes to the native annotation and synchronizes it to the backend.
     */
    private void syncToBackend() {
        if (isAttached()) {
            boolean synced = getInternalAdapter().synchronizeToNativeObjectIfAttached(true);
            NativeAnnotation nativeAnnotation = getInternalAdapter().getNativeAnnotation();
            if (nativeAnnotation != null) {
                // setFormElement sets syncPending. If the property push then finds nothing to
                // send, forceSync still makes the form element change reach the backend.
                boolean forceSync = syncPending && !synced;
                getInternalAdapter().getNativeAnnotationManager().synchronizeAnnotationToBackend(nativeAnnotation, forceSync);
            }
            // This is reset only while attached. A detached annotation keeps the pending flag
            // until a later sync.
            syncPending = false;
        }
    }

    /**
     * Same as {@link #setColor(int)}
     *
     * @param color The color to set - see {@link #setColor(int)}
     */
    public void setColorValue(@ColorInt int color) {
        setColor(color);
    }

    /**
     * Same as {@link #getColor()}
     */
    @ColorInt
    public int getColorValue() {
        return getColor();
    }

    private void initDefaults() {
        // Opacity starts at 1, the same default getOpacity uses.
        properties.a(12, 1.f);
        // This runs from the constructors. It relies on properties and internalAdapter having been
        // initialised first, which Java guarantees before a constructor body runs. Key 2 is seeded
        // with the same UUID that getUuid generates under key 20, so getStoredUuid and getUuid2
        // agree from the start.
        properties.a(2, getInternalAdapter().getUuid());
    }

    public boolean isResizable() {
        return true;
    }

    /**
     * Retrieves the position and size for this annotation on the page. Position is specified in PDF coordinate space that
     * has its origin in the bottom left corner of the page.
     *
     * @return The position and size of the annotation in PDF coordinate space.
     * This method always returns a new RectF instance. If you require better performance and plan on calling this method multiple times,
     * consider using {@link #getBoundingBox(RectF)} and passing an output rectangle.
     * @see #getBoundingBox(RectF)
     * @see #setBoundingBox(RectF)
     */
    @NonNull
    public RectF getBoundingBox() {
        return getBoundingBox(null);
    }

    /**
     * Copies the bounding box into the given rectangle, or into a new one if it is null.
     *
     * @see #getBoundingBox()
     * @see #setBoundingBox(RectF)
     */
    @NonNull
    public RectF getBoundingBox(@Nullable RectF outRect) {
        RectF currentBoundingBox = properties.a(9, RectF.class);
        if (outRect == null) {
            outRect = new RectF();
        }
        // With no stored box, a new rect stays all zeros. A rect that is passed in is returned
        // with its old contents unchanged.
        if (currentBoundingBox != null) {
            outRect.set(currentBoundingBox);
        }
        return outRect;
    }

    /**
     * Gets the color of this annotation.
     *
     * @return The color of this annotation, or {@code 0} if none is set.
     * @see #setColor(int)
     */
    @ColorInt
    public int getColor() {
        return properties.a(10, 0);
    }

    /**
     * Get the textual contents associated with the annotation.
     */
    @Nullable
    public String getContents() {
        return properties.d(3);
    }

    /**
     * The time when annotation was first created.
     *
     * @return The creation date
     */
    @Nullable
    public Date getCreationDate() {
        return properties.b(7);
    }

    /**
     * Returns the creator of this annotation.
     *
     * @return The creator of the annotation.
     */
    @Nullable
    public String getCreator() {
        return properties.d(6);
    }

    /**
     * Returns the fill color of this annotation, or {@code 0} if none is set.
     *
     * @return The fill color that should be used to fill the annotation.
     */
    @ColorInt
    public int getFillColor() {
        return properties.a(11, 0);
    }

    /**
     * Retrieves the annotation flags.
     *
     * @return An EnumSet of flags for the annotation.
     */
    @NonNull
    public EnumSet<AnnotationFlags> getFlags() {
        EnumSet<AnnotationFlags> flags = properties.a(16, EnumSet.class);
        // Returns a copy. Changes to it only take effect through setFlags.
        return flags == null ? EnumSet.noneOf(AnnotationFlags.class) : EnumSet.copyOf(flags);
    }

    /**
     * Returns whether the given flag is set on this annotation.
     */
    public boolean hasFlag(@NonNull AnnotationFlags flag) {
        com.pspdfkit.internal.d.a(flag, "flag", null);
        EnumSet<AnnotationFlags> flags = properties.a(16, EnumSet.class);
        return flags != null && flags.contains(flag);
    }

    /**
     * @return The internal annotation adapter.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @NonNull
    public com.pspdfkit.internal.n0 getInternalAdapter() {
        return internalAdapter;
    }

    /**
     * Retrieves the default size of annotations when inserted manually.
     *
     * @return The default size of an annotation.
     */
    @NonNull
    public Size getDefaultSize() {
        return defaultSize;
    }

    /**
     * The time when annotation was last modified.
     *
     * @return The modification date
     */
    @Nullable
    public Date getModificationDate() {
        return properties.b(8);
    }

    /**
     * Returns the stored UUID value of this annotation, or null if none is set.
     *
     * @return The stored UUID value.
     */
    @Nullable
    public String getStoredUuid() {
        return properties.d(2);
    }

    /**
     * Returns the numeric identifier of this annotation, or Integer.MIN_VALUE if none is set.
     *
     * @return ID of this annotation
     */
    public int getAnnotationId2() {
        return properties.a(0, Integer.MIN_VALUE);
    }

    /**
     * Get the zero-based page index of the page that this annotation is on.
     */
    public int getPageIndex() {
        return properties.a(1, Integer.MIN_VALUE);
    }

    /**
     * Returns the title of the annotation.
     */
    @Nullable
    public String getTitle() {
        return properties.d(4);
    }

    /**
     * Returns the UUID assigned to this annotation.  If there is not a UUID currently
     * assigned, it will create one.
     *
     * @return The UUID assigned to this annotation.
     */
    @NonNull
    public String getUuid2() {
        return getInternalAdapter().getUuid();
    }

    /**
     * Returns whether or not this annotation is locked.
     *
     * @return If true, the locked flag is set.
     * @see #hasFlag(AnnotationFlags)
     */
    public boolean isLocked() {
        return hasFlag(AnnotationFlags.LOCKED);
    }

    /**
     * Returns whether or not the contents for this annotation is locked.
     *
     * @return If true, the locked-contents flag is set.
     * @see #hasFlag(AnnotationFlags)
     */
    public boolean isContentsLocked() {
        return hasFlag(AnnotationFlags.LOCKEDCONTENTS);
    }

    /**
     * Returns whether or not this annotation is attached to a document.
     *
     * @return If true, the annotation is attached to a document.
     */
    public boolean isAttached() {
        NativeAnnotation nativeAnnotation = getInternalAdapter().getNativeAnnotation();
        // A native object without an annotation id does not count as attached, even when a
        // document is set.
        return document != null && nativeAnnotation != null && nativeAnnotation.getAnnotationId() != null;
    }

    /**
     * Determines whether the annotation has changed since being loaded or last saved.
     *
     * @return True if the annotation has changed since being loaded or last saved.
     */
    public boolean hasPendingChanges() {
        com.pspdfkit.internal.u4 resource = annotationResource;
        return properties.c() || properties.d() || (resource != null && resource.f());
    }

    public boolean isReply() {
        // Also true when only an in-reply-to UUID is stored and no target object is linked.
        return replyTo != null || internalAdapter.getInReplyToUuid() != null;
    }

    /**
     * Returns a copy of this annotation, or null if the annotation can't be copied.
     */
    @Nullable
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    Annotation createCopy() {
        return null;
    }

    /**
     * Renders this annotation into the given bitmap.
     *
     * @param bitmap        Bitmap to render annotation into.
     * @param configuration Rendering configuration.
     * @return The rendered bitmap.
     */
    @NonNull
    public io.reactivex.d0<Bitmap> render(@NonNull Bitmap bitmap, @NonNull RenderConfiguration configuration) {
        com.pspdfkit.internal.d.a(bitmap, "bitmap", null);
        com.pspdfkit.internal.d.a(configuration, "configuration", null);
        if (!isAttached()) {
            throw new IllegalStateException("Can't render annotations that aren't attached to a document page!");
        }
        // assertionsOff is a constant true, so this assert never runs.
        if (!assertionsOff) {
            //noinspection ConstantConditions
            assert document != null;
        }
        return com.pspdfkit.internal.l0.a(document, this, bitmap, configuration);
    }

    /**
     * Updates the bounding box for the annotation. Position is specified in PDF coordinate space that
     * has its origin in the bottom left corner of the page.
     *
     * @param boundingBox New position and size of the annotation in PDF coordinate space.
     * @see #getBoundingBox()
     * @see #getBoundingBox(RectF)
     */
    public void setBoundingBox(@NonNull RectF boundingBox) {
        com.pspdfkit.internal.d.a(boundingBox, "newBoundingBox", null);

        // Store a copy so the caller's rectangle is not shared.
        properties.a(9, new RectF(boundingBox));
    }

    /**
     * Sets the color this annotation should be rendered with.
     *
     * @param color The color that this annotation should be rendered in.
     * @see #getColor()
     */
    public void setColor(@ColorInt int color) {
        properties.a(10, ih.d(color));
    }

    /**
     * Sets the textual contents of the annotation.
     *
     * @param contents The new textual contents of the annotation.
     */
    public void setContents(@Nullable String contents) {
        properties.a(3, contents);
    }

    /**
     * Sets the date the annotation was created.
     *
     * @param creationDate - The new creation date.
     */
    public void setCreationDate(@Nullable Date creationDate) {
        properties.a(7, creationDate);
    }

    /**
     * Sets the creator of this annotation.
     *
     * @param creator The new creator of this annotation.
     */
    public void setCreator(@Nullable String creator) {
        properties.a(6, creator);
    }

    /**
     * Sets the fill color this annotation should be filled with.
     *
     * @param color The new fill color.
     * @see #getFillColor()
     */
    public void setFillColor(@ColorInt int color) {
        properties.a(11, ih.d(color));
    }

    /**
     * Sets the annotation flags.
     */
    public void setFlags(@NonNull EnumSet<AnnotationFlags> flags) {
        com.pspdfkit.internal.d.a(flags, "flags", null);
        properties.a(16, flags);
    }

    /**
     * Sets the opacity of this annotation.
     *
     * @param opacity Opacity between 0.f and 1.f where 1.f is no transparency.
     */
    public void setOpacity(@FloatRange(from = 0, to = 1) float opacity) {
        properties.a(12, opacity);
    }

    /**
     * Sets the annotation that this annotation is in reply to.
     *
     * @param inReplyToAnnotation The annotation to reply to, or null to clear it.
     */
    public void setReplyTo(@Nullable final Annotation inReplyToAnnotation) {
        // The licence is checked before the no-op test, so even clearing a reply throws without
        // the licence.
        if (!com.pspdfkit.internal.e0.j().l()) {
            throw new InvalidPSPDFKitLicenseException("Your current license doesn't allow creating annotation replies.");
        }

        if (inReplyToAnnotation == replyTo) {
            return;
        }

        // Two annotations with no page index both hold Integer.MIN_VALUE, so they pass this check.
        if (inReplyToAnnotation != null && inReplyToAnnotation.getPageIndex() != getPageIndex()) {
            throw new IllegalArgumentException("The annotation that this annotation replies to "
                    + "must have the same page index.");
        }

        // Detaches the listener from the old target so its events stop updating this annotation.
        if (replyTo != null) {
            if (replyUpdateListener != null) {
                replyTo.internalAdapter.removeOnAnnotationUpdatedListener(replyUpdateListener);
                replyUpdateListener = null;
            }
        }

        replyTo = inReplyToAnnotation;

        if (inReplyToAnnotation != null) {
            checkReplyDocument(document);
            replyUpdateListener = new AnnotationProviderListeners.AnnotationUpdatedListener() {
                @Override
                public void onAnnotationCreated(@NonNull final Annotation annotation) {
                    // The listener is registered only on the target, but it still ignores events
                    // for any other annotation. When the target is created it writes the target's
                    // current UUID again and syncs.
                    if (annotation != inReplyToAnnotation) {
                        return;
                    }

                    checkReplyDocument(document);
                    //noinspection ConstantConditions
                    internalAdapter.setInReplyToUuid(replyTo.getInternalAdapter().getUuid());
                    syncToBackend();
                }

                @Override
                public void onAnnotationUpdated(@NonNull Annotation annotation) {
                }

                @Override
                public void onAnnotationRemoved(@NonNull Annotation annotation) {
                }

                @Override
                public void onAnnotationZOrderChanged(int i, @NonNull List<Annotation> list,
                    @NonNull List<Annotation> list1) {

                }
            };
            inReplyToAnnotation.getInternalAdapter().addOnAnnotationUpdatedListener(replyUpdateListener);

            // The UUID is written and synced right away as well. syncToBackend does nothing while
            // this annotation is detached.
            internalAdapter.setInReplyToUuid(replyTo.getInternalAdapter().getUuid());
            syncToBackend();
        } else {
            properties.e(21);
            syncToBackend();
        }
    }

    public void setFormElement(@Nullable FormElement formElement) {
        // An equal element is a no-op, so the provider registration and syncPending are not
        // triggered again.
        if (Objects.equals(formElement, this.formElement)) {
            return;
        }

        this.formElement = formElement;

        syncPending = true;

        // Only widgets get key 4000. It is set to the default form state, or removed when the
        // element is cleared.
        if (this instanceof WidgetAnnotation) {
            if (formElement != null) {
                properties.a(4000, WidgetAnnotation.DEFAULT_FORM_STATE.getValue());
            } else {
                properties.e(4000);
            }
        }

        // Reads the field into a local so a detach during this block can't null it between the
        // check and the use.
        sb document = this.document;
        if (document != null) {
            if (formElement != null) {
                ((com.pspdfkit.internal.k0) document.getAnnotationProvider()).d().b(this);
            } else {
                ((com.pspdfkit.internal.k0) document.getAnnotationProvider()).d().c(this);
            }
        }
    }

    @Nullable
    public FormElement getFormElement() {
        return formElement;
    }

    /**
     * Sets when this annotation was modified.
     *
     * @param modifiedDate The new modification date.
     */
    public void setModificationDate(@Nullable Date modifiedDate) {
        properties.a(8, modifiedDate);
    }

    /**
     * Returns the blend mode for this annotation.
     *
     * @return The blend mode to be used for this annotation.
     */
    @NonNull
    public BlendMode getBlendMode() {
        return properties.a(23, BlendMode.class, BlendMode.NORMAL);
    }

    /**
     * Sets the stored UUID value of this annotation.
     *
     * @param uuid The new UUID value.
     */
    public void setUuid(@Nullable String uuid) {
        properties.a(2, uuid);
    }

    /**
     * Returns the opacity applied to the annotation.
     *
     * @return Opacity between 0.f and 1.f where 1.f is no transparency.
     */
    @FloatRange(from = 0, to = 1)
    public float getOpacity() {
        return properties.a(12, 1.f);
    }

    /**
     * Implemented by subclasses to update the annotation for the given rectangles.
     */
    public abstract void updateBounds(@NonNull RectF bounds, @NonNull RectF boundingBox);

    /**
     * @hide
     */
    @Override
    @NonNull
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("Annotation");
        result.append("[").append(getType()).append("]");
        result.append("{");
        result.append(properties.toString());
        result.append("}");
        return result.toString();
    }

    /**
     * Equals implementation that compares property values, not just reference equality.
     * The UUID, reply UUID and modification date are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof Annotation)) {
            return false;
        }

        // Keys 20, 21 and 8 are left out of the comparison. These are the UUID, the in-reply-to
        // UUID and the modification date.
        HashSet<Integer> ignoredProperties = new HashSet<>();
        ignoredProperties.add(20);
        ignoredProperties.add(21);
        ignoredProperties.add(8);

        return properties.a(((Annotation) o).properties, ignoredProperties);
    }

    /**
     * Returns a hash code built from properties that equals compares.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getPageIndex(), getBoundingBox());
    }

    /**
     * Gets the type of this annotation.
     *
     * @return The annotation type.
     */
    @NonNull
    public abstract AnnotationType getType();

    //region Optional properties API.

    /**
     * @return Dash array of this annotation (or groups of lines for annotations with lines) or null.
     */
    @Nullable
    public List<Integer> getDashArray() {
        // noinspection unchecked
        return properties.a(15, List.class);
    }

    /**
     * Allows setting the dash array of this annotation (or groups of lines for annotations with lines).
     */
    public void setDashArray(@Nullable List<Integer> dashArray) {
        properties.a(15, dashArray);
    }

    @NonNull
    public BorderEffect getBorderEffect() {
        return properties.a(24, BorderEffect.class, BorderEffect.NO_EFFECT);
    }

    public void setBorderEffect(@NonNull BorderEffect borderEffect) {
        com.pspdfkit.internal.d.a(borderEffect, "borderEffect", null);
        // The cloudy border is recalculated only when the value actually changes.
        if (getBorderEffect() != borderEffect) {
            final boolean wasCloudy = getBorderEffect() == BorderEffect.CLOUDY && getBorderEffectIntensity() > 0;
            properties.a(24, borderEffect);
            if (wasCloudy) {
                removeCloudyBorder();
            }
            updateCloudyBorder();
        }
    }

    @FloatRange(from = 0)
    public float getBorderEffectIntensity() {
        return properties.a(25, Float.class, 0f);
    }

    public void setBorderEffectIntensity(@FloatRange(from = 0) float intensity) {
        if (getBorderEffectIntensity() != intensity) {
            final boolean wasCloudy = getBorderEffect() == BorderEffect.CLOUDY && getBorderEffectIntensity() > 0;
            properties.a(25, intensity);
            if (wasCloudy) {
                removeCloudyBorder();
            }
            updateCloudyBorder();
        }
    }

    /**
     * Returns the style with which this annotation's outline should be drawn.
     *
     * @return The border style for this annotation, or BorderStyle.NONE if none is set.
     */
    @NonNull
    public BorderStyle getBorderStyle() {
        return properties.a(14, BorderStyle.class, BorderStyle.NONE);
    }

    /**
     * Sets the style with which this annotations outline should be drawn.
     *
     * @param borderStyle The new border style.
     */
    public void setBorderStyle(@NonNull BorderStyle borderStyle) {
        com.pspdfkit.internal.d.a(borderStyle, "borderStyle", null);
        properties.a(14, borderStyle);
    }

    public void setBorderWidth(@FloatRange(from = 0) float width) {
        properties.a(101, width);
    }

    public float getBorderWidth() {
        return properties.a(101, 1.f);
    }

    //endregion
}
