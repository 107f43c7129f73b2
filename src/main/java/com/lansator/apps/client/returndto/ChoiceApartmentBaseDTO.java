/*
 * Holds a reply whose data pairs a list of HousesDTO room cards with check-in and check-out dates
 * kept as text, so any date arithmetic needs them parsed first.
 */
package com.lansator.apps.client.returndto;

import java.util.List;

public class ChoiceApartmentBaseDTO extends BaseData {
    Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        List<HousesDTO> apartmentRoomListOutput;
        String checkin_date;
        String checkout_date;

        public List<HousesDTO> getApartmentRoomListOutput() {
            return apartmentRoomListOutput;
        }

        public String getCheckin_date() {
            return checkin_date;
        }

        public String getCheckout_date() {
            return checkout_date;
        }
    }
}
