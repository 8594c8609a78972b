/*
 * Holds application-wide constants: the company name the program displays, a base URL, an integer
 * application version and numbered user-facing message texts.
 */
package gst.invoice;

public class Global {

    /**
     * This is a compile-time constant, so classes that read it copy the value at compile time and
     * must be recompiled when it changes; the same holds for every constant here.
     */
    public static final String COMPANY_NAME = "Example Traders";
    /**
     * Ends with a slash, so relative paths can be appended to it directly.
     */
    public static final String ROOTURL = "http://app.example:8080/app/";
    /**
     * Whole-number version of the application.
     */
    public static final int AppVer = 6;
    /**
     * The three-digit suffix only identifies a text; msg001 to msg003 report login and password
     * mismatches.
     */
    public static final String msg001 = "Invalid Credentials";
    public static final String msg002 = "The Current Password you entered is not matching";
    public static final String msg003 = "New Password and Confirm Password is not matching";
    /**
     * msg004, msg011, msg012 and msg017 are success confirmations, for registering, removing,
     * updating and exporting.
     */
    public static final String msg004 = "Successfully registered";
    /**
     * Most texts from here on ask the user to fill in or select a valid value before an action can
     * go ahead.
     */
    public static final String msg005 = "Please fill in valid details for required fields";
    public static final String msg006 = "No valid data found";
    public static final String msg007 = "Please select invoice type : Sales or Service";
    public static final String msg008 = "Please select the appropriate action";
    public static final String msg009 = "Please fill in the valid details";
    public static final String msg010 = "Unknown error. Please contact support for necessary actions";
    public static final String msg011 = "Successfully Removed";
    public static final String msg012 = "Successfully Updated";
    public static final String msg013 = "Please select valid reverse charge";
    public static final String msg014 = "Please select valid invoice number";
    public static final String msg015 = "Please select valid Company ID";
    public static final String msg016 = "Group name already exist.";
    public static final String msg017 = "Successfully Exported";
    public static final String msg018 = "Unknown error; Please Exit and Retry";
    public static final String msg019 = "You cannot enter more than 4 Characters in company ID.";
    public static final String msg020 = "Please select the Create Option";
    public static final String msg021 = "Please select Update Or Delete Option";
    public static final String msg022 = "Please select the Row";
    public static final String msg023 = "Please select valid Buyer name.";
    public static final String msg024 = "Please provide beginning and end date";
    /**
     * msg025, msg035, msg036, msg037 and msg047 require a document to be saved before it can be
     * printed.
     */
    public static final String msg025 = "Please save the invoice before printing";
    public static final String msg026 = "Please enter valid username";
    public static final String msg027 = "Please enter valid Company ID";
    public static final String msg028 = "Please select valid vendor name";
    public static final String msg029 = "Please select valid Quotation number";
    public static final String msg030 = "Please select valid Purchase Order number";
    public static final String msg031 = "Please select valid Bill number";
    /**
     * Refuses a company-name change in the demo version.
     */
    public static final String msg032 = "Company name cannot be changed in the demo version";
    public static final String msg033 = "Please select the Create Or Update Option";
    public static final String msg034 = "Please select Update Option for Updating Records";
    public static final String msg035 = "Please save the PO. No. before printing";
    public static final String msg036 = "Please save the Bill before printing";
    public static final String msg037 = "Please save the Quotation before printing";
    public static final String msg038 = "Please add your company details";
    /**
     * msg039 and msg046 report a serial number that cannot be validated; msg045 reports a
     * connectivity problem.
     */
    public static final String msg039 = "Serial number cannot be validated. Please contact info@company.example";
    public static final String msg040 = "Please select at least one document label.";
    public static final String msg041 = "Please select reason.";
    /**
     * msg042 and msg043 refuse to delete a bank account or group that still has transactions, and
     * tell the user which entries to remove first.
     */
    public static final String msg042 = "This bank account can not be deleted as it already has transactions. Please delete all transactions other than bank entries before deleting the account.";
    public static final String msg043 = "This group name can not be deleted as it already has transactions. Please delete all transactions other than item entries before deleting the group.";
    public static final String msg044 = "Item out of stock";
    public static final String msg045 = "Please check your internet connection and try again";
    public static final String msg046 = "Serial number cannot be validated; Please check your serial number and try again";
    public static final String msg047 = "Please save the Stock Transfer / Issue Note before printing";

}
