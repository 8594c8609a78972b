/*
 * Checks that a document number has the shape company id / serial number / financial year and
 * returns "SUCCESS" or one fixed error message naming the document kind given in par. The year
 * segment must equal FYR.getFYR for the given date. Every failing check, including an exception,
 * returns that same message.
 */
package gst.invoice;

import java.util.Date;

public class InvPFormat {
        
        public String checkFormat(String cid,String data,String par,Date date) {


                // Prints the date and its computed year to standard output on every call.
                System.out.println(" Date = "+date+", FY = "+FYR.getFYR(date));


                String msg = "SUCCESS";
                try {
                        String[] datapart = data.split("/");
                        // For credit and debit notes, the first segment may carry a suffix after a
                        // hyphen, and only the text before the first hyphen must equal cid. With
                        // cid ABC, the segment ABC-CN passes.
                        if (par.equalsIgnoreCase("Credit Note")) {

                                if (datapart[0].split("-")[0].equals(cid) == false) {
                                        msg = "The "+par+" number format should be COMPANY ID/SL. NO./FY";
                                        return msg;                            
                                }   

                        } else if (par.equalsIgnoreCase("Debit Note")) {
                                if (datapart[0].split("-")[0].equals(cid) == false) {
                                        msg = "The "+par+" number format should be COMPANY ID/SL. NO./FY";
                                        return msg;                            
                                }     
                        } else {
                                // Every other document kind needs the first segment to equal cid
                                // exactly.
                                if (datapart[0].equals(cid) == false) {
                                        msg = "The "+par+" number format should be COMPANY ID/SL. NO./FY";
                                        return msg;                            
                                }     
                        }

                        try {
                                // The serial segment only has to parse as an int. Segments after
                                // the third are never examined.
                                Integer.parseInt(datapart[1]);
                        } catch (NumberFormatException e) {
                                msg = "The "+par+" number format should be COMPANY ID/SL. NO./FY";
                                return msg;
                        }

                        if (datapart[2].equals(FYR.getFYR(date)) == false) {
                                msg = "The "+par+" number format should be COMPANY ID/SL. NO./FY";
                                return msg; 
                        }     
                        

                } catch (Exception io) {
                        // A number with fewer than three segments, or null input, ends up here and
                        // gets the same message as the other failures.
                        io.printStackTrace();
                        msg = "The "+par+" number format should be COMPANY ID/SL. NO./FY";
                        return msg;                        
                }
                return msg;
        }
}
