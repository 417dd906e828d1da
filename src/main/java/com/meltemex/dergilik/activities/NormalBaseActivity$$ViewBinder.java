/*
 * Binds a NormalBaseActivity's view fields and click actions to whatever layout is currently
 * inflated, following ButterKnife's generated-binder pattern. bind goes through a fixed sequence
 * of view ids. It looks each one up as optional and casts it into the matching field. For the menu
 * rows it also installs a click listener that forwards to one of the activity's navigation
 * methods. Because every lookup is optional, a layout may omit any of these views and the field is
 * just left null. unbind drops the same field references and is meant to run after bind on the
 * same target.
 */
package com.meltemex.dergilik.activities;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltemex.dergilik.R;

/**
 * T is bounded by NormalBaseActivity so the binder can write its package-private view fields
 * directly, which is also why this class has to live in the same package as the activity.
 */
public class NormalBaseActivity$$ViewBinder<T extends NormalBaseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view variable is reused for every lookup, so each listener check must stay directly
   * after its own lookup; moving a lookup/listener pair apart would attach the listener to a
   * different view or skip it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findOptionalView returns null instead of throwing when the id is not in the searched
    // hierarchy, and castView passes that null through, so a layout without a header image leaves
    // ivHeader null instead of failing the whole bind.
    view = finder.findOptionalView(source, R.id.iv_header, null);
    // The quoted field name only appears in the error castView reports when the view found under
    // this id is not of the field's declared type.
    target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
    view = finder.findOptionalView(source, R.id.iv_right, null);
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findOptionalView(source, R.id.iv_download, null);
    target.ivDownload = finder.castView(view, R.id.iv_download, "field 'ivDownload'");
    view = finder.findOptionalView(source, R.id.iv_delete_right, null);
    target.ivDeleteRight = finder.castView(view, R.id.iv_delete_right, "field 'ivDeleteRight'");
    view = finder.findOptionalView(source, R.id.tv_header, null);
    target.tvHeader = finder.castView(view, R.id.tv_header, "field 'tvHeader'");
    view = finder.findOptionalView(source, R.id.iv_left, null);
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findOptionalView(source, R.id.toolbar, null);
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findOptionalView(source, R.id.content_frame, null);
    target.contentFrame = finder.castView(view, R.id.content_frame, "field 'contentFrame'");
    view = finder.findOptionalView(source, R.id.ivMenu, null);
    target.ivMenu = finder.castView(view, R.id.ivMenu, "field 'ivMenu'");
    view = finder.findOptionalView(source, R.id.ivSelectedAnasayfa, null);
    target.ivSelectedAnasayfa = finder.castView(view, R.id.ivSelectedAnasayfa, "field 'ivSelectedAnasayfa'");
    view = finder.findOptionalView(source, R.id.llAnasayfaSmall, null);
    target.llAnasayfaSmall = finder.castView(view, R.id.llAnasayfaSmall, "field 'llAnasayfaSmall'");
    // The listener is attached only when the row exists in this layout; with llAnasayfaSmall
    // present, a tap calls target.anasayfa(), which starts MainActivity unless the target already
    // is one.
    if (view != null) {
      // DebouncingOnClickListener is ButterKnife's click wrapper that ignores further clicks until
      // it re-enables itself on a later main-thread pass, so a quick double tap on a menu row
      // normally triggers one navigation, not two.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // target is captured by the anonymous listener, so the click always calls into the
          // activity instance that was bound here, independent of its field values at click time.
          target.anasayfa();
        }
      });
    }
    view = finder.findOptionalView(source, R.id.ivSelectedSearch, null);
    target.ivSelectedSearch = finder.castView(view, R.id.ivSelectedSearch, "field 'ivSelectedSearch'");
    view = finder.findOptionalView(source, R.id.llSearchSmall, null);
    target.llSearchSmall = finder.castView(view, R.id.llSearchSmall, "field 'llSearchSmall'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.search();
        }
      });
    }
    view = finder.findOptionalView(source, R.id.ivSelectedDergilerim, null);
    target.ivSelectedDergilerim = finder.castView(view, R.id.ivSelectedDergilerim, "field 'ivSelectedDergilerim'");
    view = finder.findOptionalView(source, R.id.llDergilerimSmall, null);
    target.llDergilerimSmall = finder.castView(view, R.id.llDergilerimSmall, "field 'llDergilerimSmall'");
    // The Dergilerim row forwards to hakkinda(), which is the activity method that starts
    // DergilerimActivity when an auth key is present; the Large Dergilerim row below goes to the
    // same method.
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.hakkinda();
        }
      });
    }
    view = finder.findOptionalView(source, R.id.ivSelectedAbonelikler, null);
    target.ivSelectedAbonelikler = finder.castView(view, R.id.ivSelectedAbonelikler, "field 'ivSelectedAbonelikler'");
    view = finder.findOptionalView(source, R.id.llAboneliklerSmall, null);
    target.llAboneliklerSmall = finder.castView(view, R.id.llAboneliklerSmall, "field 'llAboneliklerSmall'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.abonelikler();
        }
      });
    }
    view = finder.findOptionalView(source, R.id.ivSelectedAyarlar, null);
    target.ivSelectedAyarlar = finder.castView(view, R.id.ivSelectedAyarlar, "field 'ivSelectedAyarlar'");
    view = finder.findOptionalView(source, R.id.llAyarlarSmall, null);
    target.llAyarlarSmall = finder.castView(view, R.id.llAyarlarSmall, "field 'llAyarlarSmall'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.ayarlar();
        }
      });
    }
    view = finder.findOptionalView(source, R.id.ivSelectedYardim, null);
    target.ivSelectedYardim = finder.castView(view, R.id.ivSelectedYardim, "field 'ivSelectedYardim'");
    view = finder.findOptionalView(source, R.id.llYardimSmall, null);
    target.llYardimSmall = finder.castView(view, R.id.llYardimSmall, "field 'llYardimSmall'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.yardim();
        }
      });
    }
    // ivSelectedCikis only gets a field binding; taps on the Cikis row are handled through
    // llCikisSmall, whose listener calls girisCikis() to either confirm a logout or start
    // GirisYapActivity.
    view = finder.findOptionalView(source, R.id.ivSelectedCikis, null);
    target.ivSelectedCikis = finder.castView(view, R.id.ivSelectedCikis, "field 'ivSelectedCikis'");
    view = finder.findOptionalView(source, R.id.llCikisSmall, null);
    target.llCikisSmall = finder.castView(view, R.id.llCikisSmall, "field 'llCikisSmall'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.girisCikis();
        }
      });
    }
    // The Large rows repeat the Small rows' routing one for one (Anasayfa to anasayfa, Arama to
    // search, Dergilerim to hakkinda, Abonelikler to abonelikler, Ayarlar to ayarlar, Yardim to
    // yardim, Cikis to girisCikis), so either layout variant behaves the same and a layout holding
    // both wires both.
    view = finder.findOptionalView(source, R.id.llAnasayfaLarge, null);
    target.llAnasayfaLarge = finder.castView(view, R.id.llAnasayfaLarge, "field 'llAnasayfaLarge'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.anasayfa();
        }
      });
    }
    view = finder.findOptionalView(source, R.id.llAramaLarge, null);
    target.llAramaLarge = finder.castView(view, R.id.llAramaLarge, "field 'llAramaLarge'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.search();
        }
      });
    }
    view = finder.findOptionalView(source, R.id.llDergilerimLarge, null);
    target.llDergilerimLarge = finder.castView(view, R.id.llDergilerimLarge, "field 'llDergilerimLarge'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.hakkinda();
        }
      });
    }
    view = finder.findOptionalView(source, R.id.llAboneliklerLarge, null);
    target.llAboneliklerLarge = finder.castView(view, R.id.llAboneliklerLarge, "field 'llAboneliklerLarge'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.abonelikler();
        }
      });
    }
    view = finder.findOptionalView(source, R.id.llAyarlarLarge, null);
    target.llAyarlarLarge = finder.castView(view, R.id.llAyarlarLarge, "field 'llAyarlarLarge'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.ayarlar();
        }
      });
    }
    view = finder.findOptionalView(source, R.id.llYardimLarge, null);
    target.llYardimLarge = finder.castView(view, R.id.llYardimLarge, "field 'llYardimLarge'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.yardim();
        }
      });
    }
    view = finder.findOptionalView(source, R.id.llCikisLarge, null);
    target.llCikisLarge = finder.castView(view, R.id.llCikisLarge, "field 'llCikisLarge'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.girisCikis();
        }
      });
    }
    // From here on the bindings carry no listeners; NormalBaseActivity reads these views in
    // refresh(), in the ivMenu toggle and in the current-screen highlight done in onCreate.
    view = finder.findOptionalView(source, R.id.llLeft, null);
    target.llLeft = finder.castView(view, R.id.llLeft, "field 'llLeft'");
    view = finder.findOptionalView(source, R.id.rlProfile, null);
    target.rlProfile = finder.castView(view, R.id.rlProfile, "field 'rlProfile'");
    view = finder.findOptionalView(source, R.id.ivMenuBlank, null);
    target.ivMenuBlank = finder.castView(view, R.id.ivMenuBlank, "field 'ivMenuBlank'");
    view = finder.findOptionalView(source, R.id.llMenu, null);
    target.llMenu = finder.castView(view, R.id.llMenu, "field 'llMenu'");
    view = finder.findOptionalView(source, R.id.iv_profile_image, null);
    target.ivProfileImage = finder.castView(view, R.id.iv_profile_image, "field 'ivProfileImage'");
    view = finder.findOptionalView(source, R.id.tv_profile_name, null);
    target.tvProfileName = finder.castView(view, R.id.tv_profile_name, "field 'tvProfileName'");
    view = finder.findOptionalView(source, R.id.tv_profile_number, null);
    target.tvProfileNumber = finder.castView(view, R.id.tv_profile_number, "field 'tvProfileNumber'");
    view = finder.findOptionalView(source, R.id.tv_giris_yap, null);
    target.tvGirisYap = finder.castView(view, R.id.tv_giris_yap, "field 'tvGirisYap'");
    view = finder.findOptionalView(source, R.id.ivCikis, null);
    target.ivCikis = finder.castView(view, R.id.ivCikis, "field 'ivCikis'");
    view = finder.findOptionalView(source, R.id.ivIconAnasayfa, null);
    target.ivIconAnasayfa = finder.castView(view, R.id.ivIconAnasayfa, "field 'ivIconAnasayfa'");
    view = finder.findOptionalView(source, R.id.ivIconSearch, null);
    target.ivIconSearch = finder.castView(view, R.id.ivIconSearch, "field 'ivIconSearch'");
    view = finder.findOptionalView(source, R.id.ivIconDergilerim, null);
    target.ivIconDergilerim = finder.castView(view, R.id.ivIconDergilerim, "field 'ivIconDergilerim'");
    view = finder.findOptionalView(source, R.id.ivIconAbonelikler, null);
    target.ivIconAbonelikler = finder.castView(view, R.id.ivIconAbonelikler, "field 'ivIconAbonelikler'");
    view = finder.findOptionalView(source, R.id.ivIconAyarlar, null);
    target.ivIconAyarlar = finder.castView(view, R.id.ivIconAyarlar, "field 'ivIconAyarlar'");
    view = finder.findOptionalView(source, R.id.ivIconYardim, null);
    target.ivIconYardim = finder.castView(view, R.id.ivIconYardim, "field 'ivIconYardim'");
    view = finder.findOptionalView(source, R.id.tvAnasayfa, null);
    target.tvAnasayfa = finder.castView(view, R.id.tvAnasayfa, "field 'tvAnasayfa'");
    view = finder.findOptionalView(source, R.id.tvArama, null);
    target.tvArama = finder.castView(view, R.id.tvArama, "field 'tvArama'");
    view = finder.findOptionalView(source, R.id.tvDergilerim, null);
    target.tvDergilerim = finder.castView(view, R.id.tvDergilerim, "field 'tvDergilerim'");
    view = finder.findOptionalView(source, R.id.tvAbonelikler, null);
    target.tvAbonelikler = finder.castView(view, R.id.tvAbonelikler, "field 'tvAbonelikler'");
    view = finder.findOptionalView(source, R.id.tvAyarlar, null);
    target.tvAyarlar = finder.castView(view, R.id.tvAyarlar, "field 'tvAyarlar'");
    view = finder.findOptionalView(source, R.id.tvYardim, null);
    target.tvYardim = finder.castView(view, R.id.tvYardim, "field 'tvYardim'");
  }

  /**
   * Clears every field that bind assigns, in the same order, so the activity no longer references
   * these views; listeners installed by bind stay on the views and still hold the target.
   */
  @Override public void unbind(T target) {
    target.ivHeader = null;
    target.ivRight = null;
    target.ivDownload = null;
    target.ivDeleteRight = null;
    target.tvHeader = null;
    target.ivLeft = null;
    target.toolbar = null;
    target.contentFrame = null;
    target.ivMenu = null;
    target.ivSelectedAnasayfa = null;
    target.llAnasayfaSmall = null;
    target.ivSelectedSearch = null;
    target.llSearchSmall = null;
    target.ivSelectedDergilerim = null;
    target.llDergilerimSmall = null;
    target.ivSelectedAbonelikler = null;
    target.llAboneliklerSmall = null;
    target.ivSelectedAyarlar = null;
    target.llAyarlarSmall = null;
    target.ivSelectedYardim = null;
    target.llYardimSmall = null;
    target.ivSelectedCikis = null;
    target.llCikisSmall = null;
    target.llAnasayfaLarge = null;
    target.llAramaLarge = null;
    target.llDergilerimLarge = null;
    target.llAboneliklerLarge = null;
    target.llAyarlarLarge = null;
    target.llYardimLarge = null;
    target.llCikisLarge = null;
    target.llLeft = null;
    target.rlProfile = null;
    target.ivMenuBlank = null;
    target.llMenu = null;
    target.ivProfileImage = null;
    target.tvProfileName = null;
    target.tvProfileNumber = null;
    target.tvGirisYap = null;
    target.ivCikis = null;
    target.ivIconAnasayfa = null;
    target.ivIconSearch = null;
    target.ivIconDergilerim = null;
    target.ivIconAbonelikler = null;
    target.ivIconAyarlar = null;
    target.ivIconYardim = null;
    target.tvAnasayfa = null;
    target.tvArama = null;
    target.tvDergilerim = null;
    target.tvAbonelikler = null;
    target.tvAyarlar = null;
    target.tvYardim = null;
  }
}
