/*
 * Declares two callbacks: one with no arguments, and one that receives an OtherApartmentDTO.
 */
package unnamed;

import com.lansator.apps.client.returndto.OtherApartmentDTO;

public interface OtherApartmentListener {
    public void onReload();

    public void onApartmentLoaded(OtherApartmentDTO dto);
}
