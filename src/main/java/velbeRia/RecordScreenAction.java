package velbeRia;

import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.Timer;

/**
 * The first release starts saving the game screen five times a second as numbered PNG frames in
 * a new folder under the pictures folder; the next release stops it.
 */
public class RecordScreenAction extends ButtonTakePicAction
{
	boolean recording = false;
	File recordingFolder;
	int frameNumber;
	
	Timer theTimer = new Timer(200, e ->
	{
		frameNumber++;
		if(savePicture(recordingFolder, String.format("frame_%05d.png", frameNumber)) == null)
		{
			((Timer)e.getSource()).stop();
		}
	});
	
	public void mouseReleased(MouseEvent e)
	{
		recording = !recording;
		if(recording)
		{
			recordingFolder = new File(getPicturesFolder(), "recording_" + System.currentTimeMillis());
			recordingFolder.mkdirs();
			frameNumber = 0;
			theTimer.start();
		}
		else
		{
			theTimer.stop();
			JOptionPane.showMessageDialog(frame, "Recording saved in " + recordingFolder.getPath());
		}
	}
}
