package Kana;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

//
// This is the MIDlet parent of a running HiraganaMIDlet.
// It is also the main- class with startup and exit code and form handlings.
//
public class KanaMIDlet
    extends MIDlet implements CommandListener
{
    private Command exitCommand;
  
    public Display display;
    private KanaCanvas canvas;
    private Form welcome;
    private Form exit;
    
  
    // Form which displays a textfield to input some string in latin letters
    public Form writeForm;
    
    // latin string
    public TextField str;
  
    private KanaCardStore cardStore;
    private Command learnCommand;
    private Command convertCommand;

    public KanaMIDlet()
    {
        // the display of this midlet:
        display = Display.getDisplay(this);
        
        // user-defined exit command:
        exitCommand = new Command("Exit", Command.EXIT, 0);
        
        // commands for the welcome form (the welcome screen when starting midlet)
        learnCommand = new Command("Learn", Command.SCREEN, 0);
        convertCommand = new Command("Convert", Command.SCREEN, 0);

        // create a store with pre generated Kana cards
        cardStore = new KanaCardStore();

    }

    //
    // This creates the string input form
    //
    private void CreateWriteForm()
    {
        
        writeForm = new Form("Convert");
        // Input is limited to 20 characters with no constraints.
        str = new TextField("String:", "", 20, TextField.ANY);
        writeForm.append(str);
        writeForm.addCommand(convertCommand);
        writeForm.addCommand(exitCommand);
        writeForm.setCommandListener(this);
    }

    //
    // This displays the start up screen which is the welcome screen
    // applies the learn/convert and exit command to it.
    //
    private void ShowWelcome()
    {
        welcome = new Form("Kana");
        welcome.append("The Hiragana Midlet");
        welcome.append("\n");
        welcome.append("\nV1.0, March 2005, (c) Jane Doe, www.kana-app.example");
        welcome.append("\n");
        welcome.append("\n(Learn) Hiragana or (Convert) some Latin string to Hiragana");


        welcome.addCommand(learnCommand);
        welcome.addCommand(convertCommand);
        welcome.addCommand(exitCommand);

        welcome.setCommandListener(this);

        display.setCurrent(welcome);
    }

    //
    // This shows the exit screen
    //
    public void ShowExit()
    {
        // Total is computed here because the canvas only counts yes and no separately.
        canvas.yesNoCounter = canvas.noCounter + canvas.yesCounter;

        exit = new Form("Results");
        exit.append("Your results:");

        exit.append("\nTotal viewed: " + canvas.yesNoCounter);
        exit.append("\nTotal known: " + canvas.yesCounter);
        exit.append("\nTotal not known: " + canvas.noCounter);

        exit.addCommand(exitCommand);

        exit.setCommandListener(this);
        display.setCurrent(exit);
    }

    // MIDP calls these methods when a midlet is started, paused or destroyed,
    // while the working code is in commandAction(...).

    public void startApp()
    {
        // the welcome form is shown on the first start only; on resume the paused screen stays
        if (welcome == null)
            ShowWelcome();
    }

    // required by MIDlet, nothing to do
    public void pauseApp() {}
    
    // required by MIDlet, nothing to do
    public void destroyApp(boolean unconditional)
    {}

    public void exitMIDlet()
    {
        destroyApp(true);
        notifyDestroyed();
    }

    //
    // all business logic (ie. all commands whatever they do as well as displaying forms)
    // are to be found in this function.
    //
    public void commandAction(Command c, Displayable s)
    {
        // Commands are routed by the source screen first, because the same exit and convert
        // command objects are on several forms.
        if (s == welcome)
        {
            if (c == learnCommand)
            {
                // Create canvas
                canvas = new KanaCanvas(this, cardStore);
                display.setCurrent(canvas);                
            
            }
            else if (c == convertCommand)
            {
                // The write form is rebuilt each time, so the old text field and its contents are
                // discarded.
                CreateWriteForm();
                display.setCurrent(writeForm);
            }
            else if (c == exitCommand)
            {
                exitMIDlet();
            }

        }
        else if (s == writeForm)
        {
            if (c == convertCommand)
            {
                // Each conversion builds a new canvas; the results form reads counters from
                // whichever canvas is current, so a converter canvas reports zeros.
                canvas = new KanaCanvas(this, cardStore, str.getString());
                display.setCurrent(canvas);
            }
            else if (c == exitCommand)
            {
                exitMIDlet();
            }


        }
        else if (s == exit)
        {
            if (c == exitCommand)
                exitMIDlet();
        }



    } // commandAction



}
