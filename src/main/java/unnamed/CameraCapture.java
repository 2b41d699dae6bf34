package unnamed;

import javax.microedition.media.Player;
import javax.microedition.media.control.VideoControl;

/**
 * Runs a camera preview and takes one snapshot, handed to CameraView by CaptureFinisher.
 */
public final class CameraCapture extends Screen {
   private CameraView host;
   private CaptureSession capturer;
   private VideoControl videoControl;
   private Player player;
   private boolean capturing = false;

   public CameraCapture(CameraView parent) {
      host = parent;
   }
   
   public final void startPreview() {
      // Specifies the URL string for video capture
      String locator = "capture://image";
      
      try {
         capturer = CaptureSession.create(locator);
         // Width leaves room for the host border plus 3 pixels.
         capturer.setWidth(AppManager.getInstance().getScreenWidth() - host.getBorderWidth() - 3);
         capturer.setHeight(AppManager.getInstance().getScreenHeight());
         player = (Player)capturer.getSource();
         // Controls are only available once the player is realized.
         player.realize();

         videoControl = ((VideoControl)player.getControl("VideoControl"));
         videoControl.setDisplaySize(5, 5);

         attachCapture(capturer);

         capturer.start();
      } catch (Exception exception) {
         exception.printStackTrace();
      }
   }

    // This method stops the preview
   public final void stopPreview() {
	  // Stop the capturer
      capturer.stop();
	   
	  // Deallocate our player
      player.deallocate();
      
      // Close the player
      player.close();
      
      detachCapture(capturer);
   }

// This method returns a snapshot from the preview stream for processing
   public final Bitmap captureSnapshot() {
      byte[] buffer;
      try {
          // retrieves the snapshot from the preview stream 
    	  // and stores it in a byte array for further processing 
    	  buffer = videoControl.getSnapshot(null);
      } catch (Exception exception) {
         exception.printStackTrace();
         return null;
      } finally {
         // The preview stops whether or not the snapshot succeeds, so each capture needs
         // startPreview again.
         stopPreview();
      }

// checking if the buffer is null or has no data
      return (((buffer == null) || (buffer.length == 0)) ? null : Bitmap.create(buffer, 0, buffer.length));
   }

   public final void requestCapture() {
      // A request while one is pending is ignored; resetPending clears the flag when the attempt
      // ends, with or without a snapshot.
      if (capturing) {
         return;
      } else {
         capturing = true;
      }

     // tell the host that the capture is being processed
      host.setProcessing(true);

      // start the capture finisher thread
      (new CaptureFinisher(this)).start();
   }

// this method is used by the CaptureFinisher thread to retrieve the CameraView host object
   static CameraView getHost(CameraCapture capture) {
      return capture.host;
   }

   // this method is used by the CaptureFinisher thread to clear the capturing flag
   static boolean resetPending(CameraCapture capture, boolean pending) {
	   capture.capturing = false;
	   return false;
   }
}
