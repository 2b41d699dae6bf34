/*
 * Public, mutable pair of an image and its frame index.
 */
package unnamed;

import javax.microedition.lcdui.Image;

final class ImageHolder {
   public Image image;
   public int frameIndex;

   public ImageHolder(Image image, int frame) {
      this.image = image;
      this.frameIndex = frame;
   }
}
