/*
 * Stands in for the COM.ibm.desktop framework's ExceptionDialog: shows a message and an exception
 * at once, with a button that closes it.
 */
package COM.ibm.desktop;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;

/**
 * A dialog that reports an exception.
 */
public class ExceptionDialog extends Dialog {

    public ExceptionDialog(Frame owner, String message, Throwable exception) {
        super(owner, message);
        setLayout(new GridLayout(3, 1));
        add(new Label(message));
        add(new Label(String.valueOf(exception)));
        Button close = new Button("OK");
        close.addActionListener(e -> dispose());
        add(close);
        pack();
        setVisible(true);
    }
}
