/*
 * Maps a facility icon name to an Android drawable resource id, in either a gray or a colored
 * variant. The one static method starts from the wifi drawable and overwrites it through an
 * exact-match string switch. A null name and any name not listed both end on the wifi picture. The
 * class keeps no state, so it needs no setup before use.
 */
package com.lansator.apps.client.common;

import com.lansator.apps.client.R;

public class FacilityModel {

    /**
     * Get the drawable resource of a facility icon
     *
     * @param image  facility icon name
     * @param isGray whether the gray variant is wanted
     * @return drawable resource id
     */
    public static int getResFromIcon(String image, boolean isGray) {
        // Seeds the result with the wifi drawable so that a null name, which skips the switch
        // entirely, still yields a usable id; for example getResFromIcon(null, true) returns
        // R.drawable.wifi_gray.
        int res = isGray ? R.drawable.wifi_gray : R.drawable.wifi_icon;
        // The null check is required because a switch on a null String throws NullPointerException
        // before any case is tried.
        if (image != null) {
            // A String switch compares with equals, so matching is exact and case-sensitive:
            // "Parking" gives the parking drawable, but "parking" or " Parking" falls to the
            // default and shows wifi. Labels keep their exact spelling, including the hyphen in
            // "Air-Condition", so a new icon needs a case whose text matches the incoming name
            // character for character, plus a colored and a gray drawable.
            switch (image) {
                case "PickUpService":
                    // This is the one case that ignores isGray: both variants return
                    // R.drawable.pick_up_service.
                    res = R.drawable.pick_up_service;
                    break;
                case "MicrowaveOven":
                    // The remaining cases follow one pattern, taking the _gray drawable when
                    // isGray is true and the plain one otherwise; for example ("Fan", false) gives
                    // R.drawable.fan and ("Fan", true) gives R.drawable.fan_gray.
                    res = isGray ? R.drawable.microwaveoven_gray : R.drawable.microwaveoven;
                    break;
                case "Heating":
                    res = isGray ? R.drawable.heating_gray : R.drawable.heating;
                    break;
                case "Air-Condition":
                    res = isGray ? R.drawable.air_condition_gray : R.drawable.air_condition;
                    break;
                case "Television":
                    res = isGray ? R.drawable.television_gray : R.drawable.television;
                    break;
                case "ElectricCooker":
                    res = isGray ? R.drawable.electriccooker_gray : R.drawable.electriccooker;
                    break;
                case "Refrigerator":
                    res = isGray ? R.drawable.refrigerator_gray : R.drawable.refrigerator;
                    break;
                case "Fan":
                    res = isGray ? R.drawable.fan_gray : R.drawable.fan;
                    break;
                case "WashingMachine":
                    res = isGray ? R.drawable.washingmachine_gray : R.drawable.washingmachine;
                    break;
                case "InductionCooker":
                    res = isGray ? R.drawable.inductioncooker_gray : R.drawable.inductioncooker;
                    break;
                case "SpeedyKettle":
                    res = isGray ? R.drawable.speedykettle_gray : R.drawable.speedykettle;
                    break;
                case "Toiletries":
                    res = isGray ? R.drawable.toiletries_gray : R.drawable.toiletries;
                    break;
                case "HotWater":
                    res = isGray ? R.drawable.hotwater_gray : R.drawable.hotwater;
                    break;
                case "Slipper":
                    res = isGray ? R.drawable.slipper_gray : R.drawable.slipper;
                    break;
                case "Bathroom":
                    res = isGray ? R.drawable.bathroom_gray : R.drawable.bathroom;
                    break;
                case "Bathtub":
                    res = isGray ? R.drawable.bathtub_gray : R.drawable.bathtub;
                    break;
                case "Washcloth":
                    res = isGray ? R.drawable.washcloth_gray : R.drawable.washcloth;
                    break;
                case "Blower":
                    res = isGray ? R.drawable.blower_gray : R.drawable.blower;
                    break;
                case "Strongbox":
                    res = isGray ? R.drawable.strongbox_gray : R.drawable.strongbox;
                    break;
                // "WIFI" resolves to the same pair as the starting value and the default branch,
                // so the returned id cannot tell an explicit wifi name from an unknown one.
                case "WIFI":
                    res = isGray ? R.drawable.wifi_gray : R.drawable.wifi_icon;
                    break;
                case "WiredNetwork":
                    res = isGray ? R.drawable.wirednetwork_gray : R.drawable.wirednetwork;
                    break;
                case "Parking":
                    res = isGray ? R.drawable.parking_gray : R.drawable.parking;
                    break;
                case "ATM":
                    res = isGray ? R.drawable.atm_gray : R.drawable.atm;
                    break;
                case "Lift":
                    res = isGray ? R.drawable.lift_gray : R.drawable.lift;
                    break;
                case "SwimmingPool":
                    res = isGray ? R.drawable.swimmingpool_gray : R.drawable.swimmingpool;
                    break;
                case "MeetingService":
                    res = isGray ? R.drawable.meetingservice_gray : R.drawable.meetingservice;
                    break;
                case "RecreationRoom":
                    res = isGray ? R.drawable.recreationroom_gray : R.drawable.recreationroom;
                    break;
                case "ChildrenPark":
                    res = isGray ? R.drawable.childrenpark_gray : R.drawable.childrenpark;
                    break;
                case "FitnessRoom":
                    res = isGray ? R.drawable.fitnessroom_gray : R.drawable.fitnessroom;
                    break;
                case "DiningRoom":
                    res = isGray ? R.drawable.diningroom_gray : R.drawable.diningroom;
                    break;
                case "EntertainmentParty":
                    res = isGray ? R.drawable.entertainmentparty_gray : R.drawable.entertainmentparty;
                    break;
                case "Security":
                    res = isGray ? R.drawable.security_gray : R.drawable.security;
                    break;
                case "Cooking":
                    res = isGray ? R.drawable.cooking_gray : R.drawable.cooking;
                    break;
                case "TicketService":
                    res = isGray ? R.drawable.ticketservice_gray : R.drawable.ticketservice;
                    break;
                case "PostalService":
                    res = isGray ? R.drawable.postalservice_gray : R.drawable.postalservice;
                    break;
                case "WakeupService":
                    res = isGray ? R.drawable.wakeupservice_gray : R.drawable.wakeupservice;
                    break;
                case "BusinessServices":
                    res = isGray ? R.drawable.businessservices_gray : R.drawable.businessservices;
                    break;
                case "TravelService":
                    res = isGray ? R.drawable.travelservice_gray : R.drawable.travelservice;
                    break;
                case "LeftBaggage":
                    res = isGray ? R.drawable.leftbaggage_gray : R.drawable.leftbaggage;
                    break;
                case "CarRentalServices":
                    res = isGray ? R.drawable.carrentalservices_gray : R.drawable.carrentalservices;
                    break;
                case "ButlerService":
                    res = isGray ? R.drawable.butlerservice_gray : R.drawable.butlerservice;
                    break;
                case "AirportTransform":
                    res = isGray ? R.drawable.airporttransform_gray : R.drawable.airporttransform;
                    break;
                case "ForeignCurrencyExchange":
                    res = isGray ? R.drawable.foreigncurrencyexchange_gray : R.drawable.foreigncurrencyexchange;
                    break;
                case "LaundryService":
                    res = isGray ? R.drawable.laundryservice_gray : R.drawable.laundryservice;
                    break;
                default:
                    // Unknown names reassign the wifi drawable, matching the initial value, so
                    // with the null check every path leaves res holding a valid drawable id.
                    res = isGray ? R.drawable.wifi_gray : R.drawable.wifi_icon;
                    break;
            }
        }
        // The result is an R.drawable id rather than a drawable, and it must be resolved through
        // Android resources, for example as an image resource.
        return res;
    }

}
