package calrilor.mmstanley.stanleyapp.response.discharge;

/** A discharge document: fileext is "pdf", "docx" or "png", file its URL. */
public class Dischargelist {

    private String title;
    private String fileext;
    private String file;

    public String getTitle() {
        return title;
    }

    public String getFileext() {
        return fileext;
    }

    public String getFile() {
        return file;
    }
}
