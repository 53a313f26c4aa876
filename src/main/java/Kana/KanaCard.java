package Kana;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// One Kana card, ie. the picture and the meaning
// The image will only be loaded when drawing it.
class KanaCard
{
    private String mFileName;   // file name of the picture file, eg. /H3042a.png
    private String mMeaning;    // typically its "meaning" is the latin transliteration
    private Image mImage;

    public KanaCard(String fileName, String meaning)
    {
        mFileName = fileName;
        mMeaning = meaning;
    }

    //
    // This function returns the latin transliteration of the Kana.
    //
    public String Meaning()
    {
        return mMeaning;
    }

    //
    // Draw a card in the canvas
    //
    public void Draw(Graphics g, int x, int y, boolean ans)
    {
        try
        {
            // The image is loaded again on every draw and dropped at the end, trading load time
            // for memory.
            mImage = Image.createImage(mFileName);
        }
        catch (IOException ex)
        {
            // On load failure mImage keeps its previous value, which is null after any earlier
            // draw.
            System.err.println("picture load error");
            System.err.println(mFileName);
        }   


        g.drawImage(mImage, x, y, Graphics.LEFT | Graphics.TOP);
        
        if (ans)
        {
            g.setColor(0, 0, 0);
            int w = g.getFont().stringWidth(mMeaning);
 
            // Centres the meaning under the 32-pixel-wide card image, e.g. a 20-pixel word starts
            // 6 pixels in.
            g.drawString(mMeaning, x + (32 - w) / 2, y + 32, Graphics.LEFT | Graphics.TOP);


        }
        mImage = null; // release the image
        
    }


} // class
