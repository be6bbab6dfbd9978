package cn.zenmedor.ipad.ui.datepicker;

public class CustomDatePicker {
}
