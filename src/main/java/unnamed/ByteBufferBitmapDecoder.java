/*
 * Glide decoder from byte buffers to Bitmap on API 28 and up. It wraps the buffer as an
 * ImageDecoder source and leaves sizing, option handling and resource wrapping to Glide's
 * ImageDecoder-based bitmap decoder.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapImageDecoderResourceDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Decodes {@link Bitmap}s from {@link ByteBuffer ByteBuffers} using {@link ImageDecoder}.
 */
@RequiresApi(Build.VERSION_CODES.P)
public final class ByteBufferBitmapDecoder implements ResourceDecoder<ByteBuffer, Bitmap> {

  public final BitmapImageDecoderResourceDecoder bitmapDecoder = new BitmapImageDecoderResourceDecoder();

  @Override
  public boolean handles(@NonNull ByteBuffer source, @NonNull Options options) throws IOException {
    // Accepts every buffer; one that cannot be decoded surfaces as an IOException from decode
    // instead of being rejected here.
    return true;
  }

  @Override
  public Resource<Bitmap> decode(@NonNull ByteBuffer byteBuffer, int width, int height,
                                 @NonNull Options options)
      throws IOException {
    // Decoding starts at the buffer's current position, so callers must not move it before this
    // call.
    final ImageDecoder.Source source = ImageDecoder.createSource(byteBuffer);
    return bitmapDecoder.decode(source, width, height, options);
  }
}
