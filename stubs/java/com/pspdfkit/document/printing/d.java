package com.pspdfkit.document.printing;

/**
 * Stand-in for the PDF SDK (not served by any registry): supplier of print options. The stand-in
 * does not print, so none is ever asked.
 */
public interface d {
}
