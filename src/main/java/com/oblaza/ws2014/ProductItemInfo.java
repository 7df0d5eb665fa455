/*
 * Holds charge-point tables indexed by charge ID, with one price per entry and one code per entry
 * for each payment channel, plus static fields for the order in progress.
 */
package com.oblaza.ws2014;

// 游戏计费点：价格及各运营商的计费代码(由运营商发放，这里是占位)
public class ProductItemInfo {

	// 计费点价格
	public static final int[] ChargePoint_Value = { 6 };

	// 电信计费代码(toolsAlias)
	public static final String[] Telecom_ChargePoint_ID = { "YOUR_TELECOM_TOOLS_ALIAS" };

	// 联通计费代码
	public static final String[] Unicom_ChargePoint_ID_CUSTOM = { "YOUR_UNICOM_PAYCODE" };

	// 移动MM计费代码(短信)
	public static final String[] MM_ChargePoint_ID = { "YOUR_MM_PAYCODE" };

	// 移动MM计费代码(非短信)
	public static final String[] MMNoneSMS_ChargePoint_ID = { "YOUR_MM_NONE_SMS_PAYCODE" };

	// 正在进行的订单
	public static int ChargePointID = 0;
	public static int ChargeFee = 0;

	public int nChargeID = 0;
	public String szDescription;

	public ProductItemInfo(int nProductIndex, int nFee) {
		// 按价格找计费点
		for (int i = 0; i < ChargePoint_Value.length; i++) {
			if (ChargePoint_Value[i] == nFee) {
				nChargeID = i;
			}
		}
		szDescription = WinnerSoccer2014.GameName + " 道具" + nProductIndex;
	}
}
