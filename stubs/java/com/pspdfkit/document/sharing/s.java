package com.pspdfkit.document.sharing;

/**
 * Stand-in for the PDF SDK (not served by any registry): supplier of sharing options. The stand-in
 * shares nothing, so none is ever asked.
 */
public interface s {
}
