package pl.jaldevan.retailer

import org.junit.Test
import pl.jaldevan.retailer.RetailerFixture.read
import pl.jaldevan.retailer.RetailerFixture.xml

class ZzProbeTest {
    @Test
    fun probe() {
        println("PROBE1 " + read(xml("Reversal", "", "<Response Result=\"Success\"/><OriginalPOITransaction SaleID=\"S\"><ApprovalCode>123</ApprovalCode></OriginalPOITransaction>")))
        println("PROBE2 " + read(xml("Reversal", "", "<Response Result=\"Success\"/><OriginalPOITransaction SaleID=\"S\"></OriginalPOITransaction>")))
    }
}
