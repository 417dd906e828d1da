/*
 * Binds the contact form in both directions. executeBindings pushes seven text properties of the
 * current ContactInfo into the subject and edit fields. Seven InverseBindingListener objects,
 * attached as text watchers, copy each field's text back into the same ContactInfo. A long of
 * dirty bits, read and cleared under the object's lock, decides what a pass redoes: a new
 * ContactInfo redoes only the text, while a full invalidation also reattaches the watchers. The
 * toolbar and download-information includes are invalidated, bound and given the lifecycle owner
 * together with this binding.
 */
package com.meltemex.dergilik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;

public class ActivityContactUsBindingImpl extends ActivityContactUsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // The include table covers 20 view slots. The download_information layout goes into slot 10 as
    // a child of slot 0, and the toolbar layout goes into slot 9 as a child of slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(20);
    sIncludes.setIncludes(0, 
            new String[] {"download_information"},
            new int[] {10},
            new int[] {R.layout.download_information});
    sIncludes.setIncludes(1, 
            new String[] {"toolbar"},
            new int[] {9},
            new int[] {R.layout.toolbar});
    // Views that are found by id get slots 11 to 19. The bound text fields in slots 2 to 8 have no
    // entry here.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tv_contact_message, 11);
    sViewsWithIds.put(R.id.til_subject, 12);
    sViewsWithIds.put(R.id.til_publish_kind, 13);
    sViewsWithIds.put(R.id.til_publish_term, 14);
    sViewsWithIds.put(R.id.til_publish_page, 15);
    sViewsWithIds.put(R.id.til_podcast_name, 16);
    sViewsWithIds.put(R.id.til_episode_name, 17);
    sViewsWithIds.put(R.id.til_content, 18);
    sViewsWithIds.put(R.id.tv_send, 19);
  }
  /**
   * These are the root RelativeLayout in slot 0 and the LinearLayout in slot 1 that holds the
   * toolbar include. They are used only to clear their tags in the constructor.
   */
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;
  // Inverse Binding Event Handlers
  private androidx.databinding.InverseBindingListener actSubjectandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    // Runs when the subject field's text watcher reports a change. If no ContactInfo is bound, the
    // typed text is dropped, not stored anywhere.
    @Override
    public void onChange() {
      // Inverse of contactInfo.subject
      //         is contactInfo.setSubject((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(actSubject);
      // localize variables for thread safety
      // contactInfo
      com.meltemex.dergilik.models.ContactInfo contactInfo = mContactInfo;
      // contactInfo != null
      boolean contactInfoJavaLangObjectNull = false;



      contactInfoJavaLangObjectNull = (contactInfo) != (null);
      if (contactInfoJavaLangObjectNull) {




        contactInfo.setSubject(((java.lang.String) (callbackArg_0)));
      }
    }
  };
  /**
   * Follows the same pattern as the subject listener, for the content field, which writes into
   * setMessage.
   */
  private androidx.databinding.InverseBindingListener tieContentandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of contactInfo.message
      //         is contactInfo.setMessage((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tieContent);
      // localize variables for thread safety
      // contactInfo
      com.meltemex.dergilik.models.ContactInfo contactInfo = mContactInfo;
      // contactInfo != null
      boolean contactInfoJavaLangObjectNull = false;



      contactInfoJavaLangObjectNull = (contactInfo) != (null);
      if (contactInfoJavaLangObjectNull) {




        contactInfo.setMessage(((java.lang.String) (callbackArg_0)));
      }
    }
  };
  /**
   * The episode name field writes into setEpisodeName. An edit made while no model is bound is
   * lost.
   */
  private androidx.databinding.InverseBindingListener tieEpisodeNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of contactInfo.episodeName
      //         is contactInfo.setEpisodeName((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tieEpisodeName);
      // localize variables for thread safety
      // contactInfo
      com.meltemex.dergilik.models.ContactInfo contactInfo = mContactInfo;
      // contactInfo != null
      boolean contactInfoJavaLangObjectNull = false;



      contactInfoJavaLangObjectNull = (contactInfo) != (null);
      if (contactInfoJavaLangObjectNull) {




        contactInfo.setEpisodeName(((java.lang.String) (callbackArg_0)));
      }
    }
  };
  private androidx.databinding.InverseBindingListener tiePodcastNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of contactInfo.podcastName
      //         is contactInfo.setPodcastName((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tiePodcastName);
      // localize variables for thread safety
      // contactInfo
      com.meltemex.dergilik.models.ContactInfo contactInfo = mContactInfo;
      // contactInfo != null
      boolean contactInfoJavaLangObjectNull = false;



      contactInfoJavaLangObjectNull = (contactInfo) != (null);
      if (contactInfoJavaLangObjectNull) {




        contactInfo.setPodcastName(((java.lang.String) (callbackArg_0)));
      }
    }
  };
  /**
   * The publish-kind field writes into publishType, which is not a property of the same name.
   */
  private androidx.databinding.InverseBindingListener tiePublishKindandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of contactInfo.publishType
      //         is contactInfo.setPublishType((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tiePublishKind);
      // localize variables for thread safety
      // contactInfo
      com.meltemex.dergilik.models.ContactInfo contactInfo = mContactInfo;
      // contactInfo != null
      boolean contactInfoJavaLangObjectNull = false;



      contactInfoJavaLangObjectNull = (contactInfo) != (null);
      if (contactInfoJavaLangObjectNull) {




        contactInfo.setPublishType(((java.lang.String) (callbackArg_0)));
      }
    }
  };
  private androidx.databinding.InverseBindingListener tiePublishPageandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of contactInfo.publishPage
      //         is contactInfo.setPublishPage((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tiePublishPage);
      // localize variables for thread safety
      // contactInfo
      com.meltemex.dergilik.models.ContactInfo contactInfo = mContactInfo;
      // contactInfo != null
      boolean contactInfoJavaLangObjectNull = false;



      contactInfoJavaLangObjectNull = (contactInfo) != (null);
      if (contactInfoJavaLangObjectNull) {




        contactInfo.setPublishPage(((java.lang.String) (callbackArg_0)));
      }
    }
  };
  private androidx.databinding.InverseBindingListener tiePublishTermandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of contactInfo.publishTerm
      //         is contactInfo.setPublishTerm((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tiePublishTerm);
      // localize variables for thread safety
      // contactInfo
      com.meltemex.dergilik.models.ContactInfo contactInfo = mContactInfo;
      // contactInfo != null
      boolean contactInfoJavaLangObjectNull = false;



      contactInfoJavaLangObjectNull = (contactInfo) != (null);
      if (contactInfoJavaLangObjectNull) {




        contactInfo.setPublishTerm(((java.lang.String) (callbackArg_0)));
      }
    }
  };
  // dirty bits: 0x1 toolBar, 0x2 viewDownloadInformation, 0x4 contactInfo, 0x8 text watchers
  private long mDirtyFlags = -1L;

  /**
   * Maps the layout into 20 slots in one pass, using the include and id tables, then hands the
   * array to the private constructor.
   */
  public ActivityContactUsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private ActivityContactUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 2 covers the two included bindings, which onFieldChange knows as
    // ids 0 and 1. Each cast index must match the slot the layout assigns: for example,
    // bindings[2] is the subject field and bindings[9] is the toolbar binding.
    super(bindingComponent, root, 2
        , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[2]
        , (com.google.android.material.textfield.TextInputEditText) bindings[8]
        , (com.google.android.material.textfield.TextInputEditText) bindings[7]
        , (com.google.android.material.textfield.TextInputEditText) bindings[6]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (com.google.android.material.textfield.TextInputEditText) bindings[5]
        , (com.google.android.material.textfield.TextInputEditText) bindings[4]
        , (com.google.android.material.textfield.TextInputLayout) bindings[18]
        , (com.google.android.material.textfield.TextInputLayout) bindings[17]
        , (com.google.android.material.textfield.TextInputLayout) bindings[16]
        , (com.google.android.material.textfield.TextInputLayout) bindings[13]
        , (com.google.android.material.textfield.TextInputLayout) bindings[15]
        , (com.google.android.material.textfield.TextInputLayout) bindings[14]
        , (com.google.android.material.textfield.TextInputLayout) bindings[12]
        , (com.meltemex.dergilik.databinding.ToolbarBinding) bindings[9]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[19]
        , (com.meltemex.dergilik.databinding.DownloadInformationBinding) bindings[10]
        );
    // The tags on the mapped views are cleared once their slots are filled.
    this.actSubject.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.tieContent.setTag(null);
    this.tieEpisodeName.setTag(null);
    this.tiePodcastName.setTag(null);
    this.tiePublishKind.setTag(null);
    this.tiePublishPage.setTag(null);
    this.tiePublishTerm.setTag(null);
    setContainedBinding(this.toolBar);
    setContainedBinding(this.viewDownloadInformation);
    setRootTag(root);
    // Schedules the first pass. The -1 start value of mDirtyFlags is replaced there by 0x8.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 alone triggers a full pass. executeBindings tests the text with mask 0xc, which
        // includes 0x8, and tests the watchers with 0x8 itself.
        mDirtyFlags = 0x8L;
    }
    // The includes are invalidated too, so a full refresh also reaches the toolbar and the
    // download panel.
    toolBar.invalidateAll();
    viewDownloadInformation.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Checks this binding's own bits first, then each include. Pending work in any of the three
    // gives true.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (toolBar.hasPendingBindings()) {
        return true;
    }
    if (viewDownloadInformation.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 7 is accepted, the same id that setContactInfo passes to
    // notifyPropertyChanged. Any other id returns false and changes nothing, and a value of the
    // wrong type fails the cast with ClassCastException.
    if (7 == variableId) {
      setContactInfo((com.meltemex.dergilik.models.ContactInfo) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setContactInfo(@Nullable com.meltemex.dergilik.models.ContactInfo ContactInfo) {
    // The model is stored before the bit is set, so a pass triggered by this rebind request reads
    // the new object.
    this.mContactInfo = ContactInfo;
    synchronized(this) {
        // Bit 0x4 redoes only the text. 0x4 & 0xc is 4, which is nonzero, but 0x4 & 0x8 is 0, so
        // the text watchers are not attached again.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Passes the owner on so the includes observe with the same owner as this binding.
    super.setLifecycleOwner(lifecycleOwner);
    this.toolBar.setLifecycleOwner(lifecycleOwner);
    this.viewDownloadInformation.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field 0 is the toolbar binding and field 1 is the download panel. Unknown ids report no
    // change.
    switch (localFieldId) {
      case 0 :
        return onChangeToolBar((com.meltemex.dergilik.databinding.ToolbarBinding) object, fieldId);
      case 1 :
        return onChangeViewDownloadInformation((com.meltemex.dergilik.databinding.DownloadInformationBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolBar(com.meltemex.dergilik.databinding.ToolbarBinding ToolBar, int fieldId) {
    // Only field id 0 of the include sets bit 0x1. Any other id returns false and sets nothing.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewDownloadInformation(com.meltemex.dergilik.databinding.DownloadInformationBinding ViewDownloadInformation, int fieldId) {
    // Bit 0x2 mirrors 0x1 for the download panel. executeBindings tests neither bit and binds both
    // includes on every pass, so these bits only make hasPendingBindings report true until the
    // next pass clears them.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and cleared under the lock, so a change that arrives during this pass
    // sets fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String contactInfoEpisodeName = null;
    java.lang.String contactInfoPodcastName = null;
    java.lang.String contactInfoMessage = null;
    java.lang.String contactInfoPublishPage = null;
    java.lang.String contactInfoPublishTerm = null;
    java.lang.String contactInfoPublishType = null;
    java.lang.String contactInfoSubject = null;
    // The model is read once into a local, so all seven getters use the same object even if
    // setContactInfo runs meanwhile.
    com.meltemex.dergilik.models.ContactInfo contactInfo = mContactInfo;

    // Mask 0xc is 0x4 | 0x8, so the model is read after a new ContactInfo or a full invalidation.
    // If contactInfo is null, the seven strings stay null and every field receives null.
    if ((dirtyFlags & 0xcL) != 0) {



        if (contactInfo != null) {
          // read contactInfo.episodeName
          contactInfoEpisodeName = contactInfo.getEpisodeName();
          // read contactInfo.podcastName
          contactInfoPodcastName = contactInfo.getPodcastName();
          // read contactInfo.message
          contactInfoMessage = contactInfo.getMessage();
          // read contactInfo.publishPage
          contactInfoPublishPage = contactInfo.getPublishPage();
          // read contactInfo.publishTerm
          contactInfoPublishTerm = contactInfo.getPublishTerm();
          // read contactInfo.publishType
          contactInfoPublishType = contactInfo.getPublishType();
          // read contactInfo.subject
          contactInfoSubject = contactInfo.getSubject();
        }
    }
    if ((dirtyFlags & 0xcL) != 0) {

        // The publish-kind field shows publishType and the content field shows message. The
        // field-to-property pairing here must match the inverse listeners above, or an edit would
        // be written to a different property than the one shown.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actSubject, contactInfoSubject);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tieContent, contactInfoMessage);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tieEpisodeName, contactInfoEpisodeName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tiePodcastName, contactInfoPodcastName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tiePublishKind, contactInfoPublishType);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tiePublishPage, contactInfoPublishPage);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tiePublishTerm, contactInfoPublishTerm);
    }
    if ((dirtyFlags & 0x8L) != 0) {

        // Watchers are attached only on a full invalidation. On the first pass the text above is
        // set before any watcher exists, so that initial push does not reach the listeners.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.actSubject, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, actSubjectandroidTextAttrChanged);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tieContent, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tieContentandroidTextAttrChanged);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tieEpisodeName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tieEpisodeNameandroidTextAttrChanged);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tiePodcastName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tiePodcastNameandroidTextAttrChanged);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tiePublishKind, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tiePublishKindandroidTextAttrChanged);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tiePublishPage, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tiePublishPageandroidTextAttrChanged);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tiePublishTerm, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tiePublishTermandroidTextAttrChanged);
    }
    // The includes are bound after this layout's own views on every pass, whatever bits were set.
    executeBindingsOn(toolBar);
    executeBindingsOn(viewDownloadInformation);
  }
}
