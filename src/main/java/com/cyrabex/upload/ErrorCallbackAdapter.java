/*
 * Adapts an upload callback to a ValueConsumer, so an error delivered as a plain Object reaches
 * the callback's onError after a cast to Exception.
 */
package com.cyrabex.upload;

import com.cyrabex.functional.ValueConsumer;

final class ErrorCallbackAdapter implements ValueConsumer {
  private final Uploader.UploadCallback callback;

  private ErrorCallbackAdapter(Uploader.UploadCallback callback) {
    this.callback = callback;
  }

  static ValueConsumer wrap(Uploader.UploadCallback callback) {
    return new ErrorCallbackAdapter(callback);
  }

  @Override
  public void accept(Object o) {
    callback.onError((Exception) o);
  }

}
