/*
 * Copies the region picked on the city screen into the add-address form. Only a result for request
 * 60234 with result code 10000 is handled. Its preCity list is stored on the view and read by
 * position: 0 for province, 1 for city and 2 for district, each filling both the shown text and
 * the receiver's id.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3104161.view.WeShopReceiverAddressAddView;

public final class ReceiverAddressResultListener implements
        ActivityResultListener {
        private WeShopReceiverAddressAddView view;
        
    public ReceiverAddressResultListener(WeShopReceiverAddressAddView view) {
                super();
                this.view = view;
        }
    
        @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 60234 && resultCode == 10000) {
            // data must be non-null for this result, because it is read without a check.
            WeShopReceiverAddressAddView.accessSetPreCities(view, data.getParcelableArrayListExtra("preCity"));
            // An empty or missing list changes nothing else on the form.
            if (WeShopReceiverAddressAddView.accessPreCities(view) != null
                    && WeShopReceiverAddressAddView.accessPreCities(view).size() > 0) {
                // Example: entries P, C and D set the three texts, set provinceId, cityId and
                // districtId from their ids, and make cityName "P C D".
                WeShopReceiverAddressAddView.accessProvinceText(view).setText(((CityInfo) WeShopReceiverAddressAddView.accessPreCities(view).get(0)).name);
                WeShopReceiverAddressAddView.accessReceiver(view).provinceId = ((CityInfo) WeShopReceiverAddressAddView.accessPreCities(view)
                        .get(0)).id;
                // A shorter list leaves the deeper levels' text and ids as they were; a one-entry
                // list changes only the province.
                if (WeShopReceiverAddressAddView.accessPreCities(view).size() > 1) {
                    WeShopReceiverAddressAddView.accessCityText(view)
                            .setText(((CityInfo) WeShopReceiverAddressAddView.accessPreCities(view).get(1)).name);
                    WeShopReceiverAddressAddView.accessReceiver(view).cityId = ((CityInfo) WeShopReceiverAddressAddView.accessPreCities(view)
                            .get(1)).id;
                    if (WeShopReceiverAddressAddView.accessPreCities(view).size() > 2) {
                        WeShopReceiverAddressAddView.accessDistrictText(view).setText(
                                ((CityInfo) WeShopReceiverAddressAddView.accessPreCities(view).get(2)).name);
                        WeShopReceiverAddressAddView.accessReceiver(view).districtId = ((CityInfo) WeShopReceiverAddressAddView
                                .accessPreCities(view).get(2)).id;
                    }
                }
                // The picked names as the region the receiver shows, "province city district".
                WeShopReceiverAddressAddView.accessReceiver(view).cityName = (WeShopReceiverAddressAddView.accessProvinceText(view).getText()
                        + " " + WeShopReceiverAddressAddView.accessCityText(view).getText() + " "
                        + WeShopReceiverAddressAddView.accessDistrictText(view).getText()).trim();
            }
        }
    }
}
