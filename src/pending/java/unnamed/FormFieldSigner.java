package unnamed;

import androidx.annotation.NonNull;

import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException;
import com.pspdfkit.signatures.SigningFailedException;

import io.reactivex.c;
import io.reactivex.d;

public abstract class FormFieldSigner
{

  @NonNull private String name;

  protected FormFieldSigner(@NonNull final String name) {
    this.name = name;
  }

  protected void performSigning(@NonNull final SigningStep step) {
  }

  @NonNull
  public final String getName() {
    return name;
  }

  /**
   * Signs the form field.
   *
   * @param params Params required for signing.
   * @return a {@link c} representing the result of the signing process.
   */
  @NonNull
  public c sign(@NonNull final SigningParams params) {
    // The license check runs on the calling thread, so an unlicensed call throws here, before any
    // signing work is set up.
    checkLicense();
    c signing = c.k(emitter -> signAsync(params, emitter));
    com.pspdfkit.internal.e0.r();
    return signing.H(SchedulerProvider.getScheduler());
  }

  /**
   * Any exception from performSigning reaches the emitter as a SigningFailedException, unless the
   * emitter is already disposed.
   */
  private void signAsync(final SigningParams params, final d emitter) throws Exception {
    try {
      performSigning(new SigningRunnable(this, params, emitter));
    } catch (Exception throwable) {
      if (!emitter.isDisposed()) {
        emitter.onError(new SigningFailedException(throwable));
      }
    }
  }

  void checkLicense() {
    // If digital signature feature is disabled, throw an exception before signing is started.
    if (!com.pspdfkit.internal.e0.j().d()) {
      throw new InvalidPSPDFKitLicenseException("Signing form fields requires digital signature feature in your license!");
    }
  }

  protected interface SigningStep {
  }
}
