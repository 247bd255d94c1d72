/*
 * Holds the list of Dischargelist documents; it has no status or message fields.
 */
package calrilor.mmstanley.stanleyapp.response.discharge;

import java.util.List;

public class DischargeResponse {

    private List<Dischargelist> dischargelist;

    public List<Dischargelist> getDischargelist() {
        return dischargelist;
    }
}
