package unnamed;

import com.lansator.apps.client.dto.Bank;

import java.util.List;

/**
 * What ApartmentMoreInfoActivity hands its renderer.
 */
public class ApartmentInfoModel {
    String generalAmenities;
    String openTime;
    String tel;
    String roomAmenities;
    String bedType;
    List<Bank> bank;

    public void setGeneralAmenities(String generalAmenities) {
        this.generalAmenities = generalAmenities;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setRoomAmenities(String roomAmenities) {
        this.roomAmenities = roomAmenities;
    }

    public void setBedType(String bedType) {
        this.bedType = bedType;
    }

    public void setBank(List<Bank> bank) {
        this.bank = bank;
    }
}
