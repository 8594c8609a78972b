/*
 * Asks for a save path through a chooser that opens in the working directory and filters to .xls
 * files, and appends .xls when the name lacks it.
 */
package gst.invoice.MenuList;

import java.io.File;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

public class SaveFile {

    // asks where to save an Excel (.xls) file; "" when cancelled
    public String fileName(JComboBox<?> cb) {
        JFileChooser fc = new JFileChooser(new File(System.getProperty("user.dir")));
        fc.setDialogTitle("Save As");
        fc.setFileFilter(new FileNameExtensionFilter("Excel 97-2003 Workbook (*.xls)", "xls"));
        if (fc.showSaveDialog(cb) != JFileChooser.APPROVE_OPTION || fc.getSelectedFile() == null) {
            return "";
        }
        String fname = fc.getSelectedFile().getAbsolutePath();
        // The check ignores case: "Report.XLS" is kept as it is, while "report" becomes
        // "report.xls".
        if (!fname.toLowerCase().endsWith(".xls")) {
            fname = fname + ".xls";
        }
        return fname;
    }
}
