/*
 * A four-function calculator that evaluates strictly left to right. Each operator key applies the
 * pending operator to the running result and the shown number, then becomes the pending one
 * itself. result, operator and start hold the state, and start means the next digit begins a new
 * number.
 */
package gst.invoice.MenuList;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.math.BigDecimal;
import java.math.MathContext;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

// desk calculator shown by ItemMaster in a 300x300 dialog
public class Calculator extends JPanel {

    private final JTextField display = new JTextField("0");
    private double result = 0;
    /**
     * "=" as the pending operator makes the next operand replace result instead of combining with
     * it.
     */
    private String operator = "=";
    private boolean start = true;

    public Calculator() {
        super(new BorderLayout());
        display.setEditable(false);
        display.setHorizontalAlignment(JTextField.TRAILING);
        display.setFont(new Font("Times New Roman", Font.BOLD, 22));
        JPanel top = new JPanel(new BorderLayout());
        top.add(display);
        top.add(button("C"), BorderLayout.EAST);
        add(top, BorderLayout.NORTH);
        JPanel keys = new JPanel(new GridLayout(4, 4));
        // The keys fill the 4x4 grid row by row.
        for (String key : "7 8 9 ÷ 4 5 6 × 1 2 3 - 0 . = +".split(" ")) {
            keys.add(button(key));
        }
        add(keys);
    }

    private JButton button(String key) {
        JButton b = new JButton(key);
        b.setFont(new Font("Times New Roman", Font.BOLD, 18));
        b.addActionListener(evt -> press(key));
        return b;
    }

    private void press(String key) {
        if (key.equals("C")) {
            result = 0;
            operator = "=";
            start = true;
            display.setText("0");
        } else if (Character.isDigit(key.charAt(0)) || key.equals(".")) {
            if (start) {
                display.setText("0");
                start = false;
            }
            // A second point is ignored. A lone "0" is replaced by a digit but kept before a
            // point, so "." shows "0.".
            if (!(key.equals(".") && display.getText().contains("."))) {
                display.setText(display.getText().equals("0") && !key.equals(".") ? key : display.getText() + key);
            }
        } else {
            // Operators pressed in a row only swap the pending one, so 5 + × 3 = gives 15. Order
            // is not by precedence: 2 + 3 × 4 = gives 20.
            if (!start) {
                double x = Double.parseDouble(display.getText());
                switch (operator) {
                    case "+": result += x; break;
                    case "-": result -= x; break;
                    case "×": result *= x; break;
                    case "÷": result /= x; break;
                    default: result = x;
                }
                // Rounding to 12 significant digits hides binary error, so 0.1 + 0.2 shows 0.3.
                // Division by zero yields Infinity or NaN, which skips BigDecimal and is shown as
                // text.
                display.setText(Double.isFinite(result)
                        ? new BigDecimal(result).round(new MathContext(12)).stripTrailingZeros().toPlainString() : String.valueOf(result));
                start = true;
            }
            operator = key;
        }
    }
}
