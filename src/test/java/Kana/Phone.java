package Kana;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

//
// Test helper: starts KanaMIDlet in MicroEmulator's headless host and presses its commands by
// label, as a user picks them on the phone.
//
class Phone
{
    static KanaMIDlet midlet;

    static void start() throws InterruptedException
    {
        // Loads the MIDlet with the test's own class loader, so the cast to KanaMIDlet and reading
        // its fields work.
        Headless.main(new String[] {"--usesystemclassloader", "Kana.KanaMIDlet"});
        // the first screen becomes current shortly after main returns
        for (int i = 0; i < 500 && !started(); i++)
            Thread.sleep(10);
        midlet = (KanaMIDlet) MIDletBridge.getCurrentMIDlet();
    }

    private static boolean started()
    {
        MIDlet m = MIDletBridge.getCurrentMIDlet();
        // m != midlet keeps a second start from taking the MIDlet of the start before.
        return m instanceof KanaMIDlet && m != midlet && display().getCurrent() != null;
    }

    static DisplayAccess display()
    {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static Displayable current()
    {
        return display().getCurrent();
    }

    // labels of the commands on the current screen
    static String labels()
    {
        String s = "";
        Vector commands = display().getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++)
            s = s + (i == 0 ? "" : " ") + ((CommandUI) commands.elementAt(i)).getCommand().getLabel();
        return s;
    }

    static void press(String label) throws InterruptedException
    {
        Vector commands = display().getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++)
        {
            Command c = ((CommandUI) commands.elementAt(i)).getCommand();
            if (c.getLabel().equals(label))
            {
                display().commandAction(c, current());
                // Returns only once the command has been handled, so the next check sees its
                // result.
                settle();
                return;
            }
        }
        throw new AssertionError("no command " + label + " on the screen, only: " + labels());
    }

    // waits until the display has handled what the command asked of it
    static void settle() throws InterruptedException
    {
        final Object done = new Object();
        synchronized (done)
        {
            // Holding the done lock until wait releases it keeps notify from running before wait,
            // which would cost the full 5 s.
            display().getDisplay().callSerially(new Runnable()
            {
                public void run()
                {
                    synchronized (done)
                    {
                        done.notify();
                    }
                }
            });
            // Returns without failing on timeout.
            done.wait(5000);
        }
    }

    static boolean ended()
    {
        // True once the started MIDlet is no longer current, including when none is.
        return MIDletBridge.getCurrentMIDlet() != midlet;
    }
}
